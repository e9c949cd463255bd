package com.didi.sdk.business.core.sfc.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.BaseRawActivity;

import app.common2.ActivityLifecycleManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import selectitem.SelectItems;

@RunWith(RobolectricTestRunner.class)
public class SFCTravelConfirmDialogTest {

    private SelectItems.CarSelectItem car;
    private SelectItems.SeatSelectItem seat;
    private String display;

    private static ConfirmInfo.CarItem car(String name, String title) {
        ConfirmInfo.CarItem item = new ConfirmInfo.CarItem();
        item.setName(name);
        item.setTitle(title);
        return item;
    }

    private static RecyclerView list(ViewGroup root, int which) {
        int seen = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView && seen++ == which) return (RecyclerView) root.getChildAt(i);
        }
        throw new AssertionError("no list " + which);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static FragmentActivity screen() {
        FragmentActivity activity = Robolectric.buildActivity(BaseRawActivity.class).setup().get();
        // The lifecycle manager registers its callbacks with the first Application of the process
        // only; Robolectric makes one per test, so record the screen as those callbacks would.
        ActivityLifecycleManager manager = ActivityLifecycleManager.getInstance();
        if (!manager.getActivityList().contains(activity)) manager.getActivityList().add(activity);
        manager.recordTask(activity);
        return activity;
    }

    @Test
    public void pickedCarAndSeatsComeBackOnConfirmAndSeatsDefaultToTheLast() {
        FragmentActivity activity = screen();
        ConfirmInfo info = new ConfirmInfo();
        info.setCarItems(Arrays.asList(car("a", "Sedan"), car("b", "SUV")));
        SFCTravelConfirmDialog.Companion.showWithSeatCount(info, car("b", "SUV"), 2, (carItem, seatItem, text) -> {
            car = carItem;
            seat = seatItem;
            display = text;
        });
        shadowOf(Looper.getMainLooper()).idle();
        SFCTravelConfirmDialog dialog = (SFCTravelConfirmDialog) activity.getSupportFragmentManager().getFragments().get(0);
        ViewGroup root = (ViewGroup) dialog.requireView();
        layout(root);
        assertEquals(4, list(root, 1).getAdapter().getItemCount());

        list(root, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertEquals("a", car.getCarItem().getName());
        assertEquals(2, seat.getSeatNumber());
        assertEquals("Sedan·2 seats", display);

        // without cars and a seat count: no car, the last seat
        SFCTravelConfirmDialog.Companion.show(new ConfirmInfo(), null, (carItem, seatItem, text) -> {
            car = carItem;
            seat = seatItem;
            display = text;
        });
        shadowOf(Looper.getMainLooper()).idle();
        root = (ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).requireView();
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertNull(car);
        assertEquals(4, seat.getSeatNumber());
        assertEquals("4 seats", display);
    }

    @Test
    public void preselectedMiddleCarOfThreeIsTheOneConfirmed() {
        FragmentActivity activity = screen();
        ConfirmInfo info = new ConfirmInfo();
        info.setCarItems(Arrays.asList(car("a", "Sedan"), car("b", "SUV"), car("c", "Van")));
        SFCTravelConfirmDialog.Companion.showWithSeatCount(info, car("b", "SUV"), 2, (carItem, seatItem, text) -> {
            car = carItem;
            seat = seatItem;
            display = text;
        });
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).requireView();
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertEquals("b", car.getCarItem().getName());
        assertEquals("SUV·2 seats", display);
    }
}
