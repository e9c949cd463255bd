package accessibility.bridge;

import android.graphics.RectF;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import com.didi.hawaii.mapsdkv2.core.VirtualNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Map elements as virtual accessibility nodes; a click reaches the element. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityBridgeTest {

    @Test
    public void clickOnAddedNodeRunsItsAction() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View map = new View(RuntimeEnvironment.getApplication());
        parent.addView(map);
        AccessibilityBridge bridge = new AccessibilityBridge(map, RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        VirtualNode marker = new VirtualNode(5, new RectF(0, 0, 10, 10), "终点", () -> clicks[0]++);
        bridge.addNode(marker);
        assertFalse(bridge.performAction(5, AccessibilityNodeInfo.ACTION_CLICK, null)); // not yet posted
        ShadowLooper.idleMainLooper();
        assertTrue(bridge.performAction(5, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertEquals(1, clicks[0]);
        bridge.removeNode(marker);
        ShadowLooper.idleMainLooper();
        assertFalse(bridge.performAction(5, AccessibilityNodeInfo.ACTION_CLICK, null));
    }
}
