package app.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.didi.sdk.business.api.PageTracker;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ri.HomeSideFragment;
import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class PageTrackerBridgeTest {

    /** The registered page tracker names the app's pages when no module claims them, else "unknown". */
    @Test
    public void registeredTrackerNamesPages() {
        PageTracker tracker = ServiceFinder.find(PageTracker.class).get();

        assertEquals("msg_list", tracker.getActivityPageType(Robolectric.buildActivity(MsgBoxActivity.class).get()));
        assertEquals("home_side_page", tracker.getFragmentPageType(new HomeSideFragment()));
        assertEquals("unknown", tracker.getActivityPageType(Robolectric.buildActivity(Activity.class).get()));
    }
}
