package app.alledex;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.sdk.poibase.PoiSelectParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DropoffMapTrackTest {

    @Test
    public void tipsBarClickSendsThePageOfTheAddressType() {
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        param.addressType = 2;
        DropoffMapTrack.Companion.trackTipsBarClick(param, "s1");
        List<Event> events = Omega.getTrackedEvents();
        Event last = events.get(events.size() - 1);
        assertEquals("map_wyc_sug_tipsbar_ck", last.getEventId());
        assertEquals("indvdestination", last.getAllAttrs().get("page_id"));
        assertEquals("", last.getAllAttrs().get("passager_id"));
    }
}
