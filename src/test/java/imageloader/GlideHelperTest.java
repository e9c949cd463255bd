package imageloader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GlideHelperTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void onlyLivePagesAndAttachedViewsGetARequestManager() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        ContextWrapper wrapped = new ContextWrapper(activity);
        assertSame(activity, GlideHelper.RequestManagerFactory.unwrapContext(wrapped));
        assertNotNull(GlideHelper.RequestManagerFactory.getManagerFromContext(wrapped));

        ImageView view = new ImageView(activity);
        assertNull(GlideHelper.RequestManagerFactory.getManagerFromView(view));
        activity.setContentView(view);
        assertNotNull(GlideHelper.RequestManagerFactory.getManagerFromView(view));

        controller.pause().stop().destroy();
        assertNull(GlideHelper.RequestManagerFactory.getManagerFromContext(activity));
        assertNull(GlideHelper.RequestManagerFactory.getManagerFromContext(wrapped));
    }
}
