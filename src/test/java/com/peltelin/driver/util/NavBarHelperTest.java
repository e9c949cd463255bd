package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavBarHelperTest {

    @Test
    public void reboundLinkGivesBackBar() {
        NavBarHelper helper = new NavBarHelper();
        helper.parseDeepLink(new Intent(Intent.ACTION_VIEW,
                Uri.parse("driver://rebound?backUrl=partner%3A%2F%2Fhome&backText=Back&packageName=com.partner&style=1")));
        assertTrue(helper.hasValidParams);
        assertEquals("partner://home", helper.backUrl);
        assertEquals(NavBarHelper.STYLE_TOUTIAO, helper.style);

        NavBarHelper other = new NavBarHelper();
        other.parseDeepLink(new Intent(Intent.ACTION_VIEW, Uri.parse("driver://rebound?backUrl=x")));
        assertFalse(other.hasValidParams);
    }
}
