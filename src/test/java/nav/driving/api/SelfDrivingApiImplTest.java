package nav.driving.api;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import selfdriving.SelfDrivingApi;
import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class SelfDrivingApiImplTest {

    @Test
    public void destroyingSelfDrivingOpensTheSelfNaviScreen() {
        ServiceFinder.find(SelfDrivingApi.class).get().destroySelfDriving();

        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelfNaviActivity.class.getName(), started.getComponent().getClassName());
    }
}
