package com.peltelin.driver.ui.tag;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;
import com.peltelin.driver.R;

import java.util.Arrays;

import model.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagViewTest {

    @Test
    public void layoutMakesBoundTagViews() {
        CustomTagFlowLayout layout = new CustomTagFlowLayout(RuntimeEnvironment.getApplication());
        Tag withIcon = new Tag();
        withIcon.text = "VIP";
        withIcon.iconUrl = "https://img.example/vip.png";
        Tag plain = new Tag();
        plain.text = "New";
        ((TagFlowLayout) layout).setTags(Arrays.asList(withIcon, plain));
        assertEquals(2, layout.getChildCount());
        View first = layout.getChildAt(0);
        assertEquals("VIP", ((TextView) first.findViewById(R.id.tv_tip)).getText().toString());
        NetImageView icon = first.findViewById(R.id.iv_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals("https://img.example/vip.png", icon.url);
        assertEquals(View.GONE, layout.getChildAt(1).findViewById(R.id.iv_icon).getVisibility());
        assertEquals(0xFFFFFFFF, ((TextView) first.findViewById(R.id.tv_tip)).getCurrentTextColor());
    }
}
