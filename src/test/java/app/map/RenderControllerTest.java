package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.sdk.foundation.map.xmaprouter.XMaprouterView;
import com.didi.sdk.foundation.map.xmaprouter.data.HeatInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RenderControllerTest {

    private static HeatInfoResult.DynamicPriceLabel label(String title, int level, double lat) {
        HeatInfoResult.DynamicPriceLabel l = new HeatInfoResult.DynamicPriceLabel();
        l.title = title;
        l.bgColorLevel = level;
        l.location = new LatLng(lat, 116.3);
        return l;
    }

    @Test
    public void matchingLabelsReuseMarkersAndStaleOnesAreRemoved() {
        XMaprouterView map = new XMaprouterView(RuntimeEnvironment.getApplication());
        RenderController controller = new RenderController();
        controller.addDynamicPriceMarkers(map, new ArrayList<>(Arrays.asList(label("1.2x", 3, 39.90), label("1.5x", 4, 39.91))));
        Marker first = controller.markers.get(0).marker;
        Marker second = controller.markers.get(1).marker;

        controller.addDynamicPriceMarkers(map, new ArrayList<>(Arrays.asList(label("1.2x", 3, 39.95), label("2.0x", 5, 39.92))));
        assertSame(first, controller.markers.get(0).marker);
        assertEquals(39.95, first.getPosition().latitude, 0);
        assertEquals(RenderController.Z_INDEX_DYNAMIC_PRICE, first.getZIndex(), 0);
        assertTrue(second.isRemoved());
        assertEquals(3, map.dynamicPriceMarkers.size());

        controller.addDynamicPriceMarkers(map, new ArrayList<>());
        assertTrue(controller.markers.isEmpty());
        assertTrue(first.isRemoved());
    }
}
