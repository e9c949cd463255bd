package app.navigation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavContract;
import com.didi.nav.sdk.driver.widget.WaitWidget;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaitPresenterTest {

    static class Host implements NavContract.NavView {
        final Context context = RuntimeEnvironment.getApplication();
        final FrameLayout root = new FrameLayout(context);
        boolean released;

        @Override public Context getMapContext() { return context; }
        @Override public MapView getMapView() { return null; }
        @Override public WidgetViewOptions getWidgetViewOptions() { return null; }
        @Override public View getBottomView() { return new View(context); }
        @Override public View getPassengerInfoView() { return new View(context); }
        @Override public View getTitleView() { return new View(context); }
        @Override public View getMsgView() { return null; }
        @Override public List<PassengerInfo> getPassengerInfoList() { return Collections.emptyList(); }
        @Override public void addWidget(View widget) { root.addView(widget); }
        @Override public void release() { released = true; }
    }

    static class Callback implements WaitContract.WaitPresenterCallback {
        final List<String> events = new ArrayList<>();
        @Override public void onBackClick() { events.add("back"); }
        @Override public void onConfirmClick() { events.add("confirm"); }
        @Override public void onRouteProgress(int progress) { events.add("route"); }
        @Override public void onStepProgress(int progress) { events.add("step"); }
    }

    @Test
    public void widgetClicksReachTheViewAndStopReleasesTheHost() {
        Host host = new Host();
        WaitPresenter presenter = new WaitPresenter(host);
        assertEquals(1, host.root.getChildCount());
        // no view yet: clicks are dropped
        presenter.waitWidget.confirmButton.performClick();

        Callback view = new Callback();
        presenter.setView(view);
        presenter.waitWidget.confirmButton.performClick();
        presenter.waitWidget.backButton.performClick();
        presenter.refreshWait();
        assertEquals(List.of("confirm", "back", "route", "step"), view.events);

        presenter.setWaitEnabled(false);
        assertFalse(presenter.waitWidget.confirmButton.isEnabled());

        presenter.stop();
        assertTrue(host.released);
        assertNull(presenter.waitWidget.getParent());
    }
}
