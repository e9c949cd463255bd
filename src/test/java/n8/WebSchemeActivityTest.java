package n8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.foundation.hybrid.view.HybridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSchemeActivityTest {

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void paymentLinkOpensTheWebPage() {
        WebSchemeActivity page = Robolectric.buildActivity(WebSchemeActivity.class,
                link("unidriver://web?url=https://pay.example/qrcode/index.html?scene_id=S002")).setup().get();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://pay.example/qrcode/index.html?scene_id=S002", next.getStringExtra(HybridActivity.EXTRA_URL));
        assertTrue(page.isFinishing());
    }

    @Test
    public void linkWithoutUrlOnlyCloses() {
        WebSchemeActivity page = Robolectric.buildActivity(WebSchemeActivity.class, link("unidriver://web")).setup().get();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }
}
