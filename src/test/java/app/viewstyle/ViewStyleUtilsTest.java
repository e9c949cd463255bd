package app.viewstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.didi.sdk.business.api.CornerConfig;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewStyleUtilsTest {

    @Test
    public void bigTypeGivesTwelveDpCornersOrPlainResource() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewStyleUtils.setCornerBackground(view, R.color.orange, true, ViewStyleUtils.BIG_CORNER_RADIUS_TYPE);
        float density = view.getResources().getDisplayMetrics().density;
        if (CornerConfig.getInstance().isEnabled()) {
            assertEquals(12 * density, ((GradientDrawable) view.getBackground()).getCornerRadius(), 0.01f);
        } else {
            assertEquals(view.getResources().getColor(R.color.orange), ((ColorDrawable) view.getBackground()).getColor());
        }
        View untouched = new View(RuntimeEnvironment.getApplication());
        ViewStyleUtils.setCornerBackground(untouched, R.color.orange, false, 5);
        if (!CornerConfig.getInstance().isEnabled()) {
            assertNull(untouched.getBackground());
        }
    }
}
