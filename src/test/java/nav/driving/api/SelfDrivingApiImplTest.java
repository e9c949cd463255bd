package nav.driving.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import selfdriving.SelfDrivingApi;
import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class SelfDrivingApiImplTest {

    @Test
    public void destroyingSelfDrivingClosesTheSelfNaviScreen() {
        SelfNaviActivity screen = Robolectric.buildActivity(SelfNaviActivity.class).setup().get();

        ServiceFinder.find(SelfDrivingApi.class).get().destroySelfDriving();

        assertTrue(screen.isFinishing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
