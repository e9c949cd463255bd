package app.modesettings.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.model.Switch;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.listenmode.ListenModeCallback;

@RunWith(RobolectricTestRunner.class)
public class FilterOrderPresenterTest {

    /** Records what the presenter shows. */
    static class RecordingView implements ModeSettingsView {
        Boolean visible;
        String title;
        List<Switch> switches;

        @Override public void showTrafficControl(FiterOrder.TrafficControl trafficControl) { }
        @Override public void showGoodOrder(GoodOrderInfo goodOrderInfo) { }
        @Override public void showRealDest(RealItems.RealDest realDest) { }
        @Override public void showCountyOrder(CountyOrder countyOrder) { }
        @Override public void showSwitches(List<Switch> buttonList) { switches = buttonList; }
        @Override public void setGroupTitle(String title) { this.title = title; }
        @Override public void setVisible(boolean visible) { this.visible = visible; }
        @Override public ListenModeCallback createPresenter(Context context) { return null; }
    }

    private static void load(RecordingView view, String json) {
        ListenModeResponse response = new Gson().fromJson(json, ListenModeResponse.class);
        new FilterOrderPresenter(RuntimeEnvironment.getApplication(), view).onModeLoaded(null, response);
    }

    /** The filter block shows the group with its title and switches. */
    @Test
    public void filterBlockIsShown() {
        RecordingView view = new RecordingView();
        load(view, "{\"errno\":0,\"data\":{\"fiter_order\":{\"title\":\"Filter\",\"setting_items\":"
                + "{\"button_list\":[{\"key\":\"k\",\"title\":\"Only near\",\"status\":1}]}}}}");
        assertTrue(view.visible);
        assertEquals("Filter", view.title);
        assertEquals("Only near", view.switches.get(0).title);
    }

    /** With no filter, good-order or county block the group is hidden. */
    @Test
    public void emptyResponseHidesGroup() {
        RecordingView view = new RecordingView();
        load(view, "{\"errno\":0,\"data\":{}}");
        assertFalse(view.visible);
    }

    @Test
    public void goodOrderAloneShowsTheGroupWithoutFilterTitleOrSwitches() {
        RecordingView view = new RecordingView();
        load(view, "{\"errno\":0,\"data\":{\"good_order\":{\"switch_info\":"
                + "{\"key\":\"g\",\"title\":\"Good orders\",\"status\":1}}}}");
        assertTrue(view.visible);
        assertNull(view.title);
        assertNull(view.switches);
    }
}
