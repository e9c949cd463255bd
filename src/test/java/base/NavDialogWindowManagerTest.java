package base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavDialogWindowManagerTest {

    @Test
    public void innerWindowBlocksOtherWindowsUntilItsOwnDismiss() {
        NavDialogWindowManager manager = new NavDialogWindowManager();
        assertTrue(manager.canShowMissionWindow());
        manager.setInnerWindowShow(NavDialogWindowManager.ROADYAW);
        assertTrue(manager.isRoadYawShow());
        assertFalse(manager.canShowMissionWindow());
        assertFalse(manager.canShowBigView());
        // a late dismiss of another window leaves the recorded one in place
        manager.setInnerWindowDismiss(NavDialogWindowManager.MULTI_ROUTE);
        assertTrue(manager.isRoadYawShow());
        manager.setInnerWindowDismiss(NavDialogWindowManager.ROADYAW);
        assertTrue(manager.canShowMissionWindow());
    }
}
