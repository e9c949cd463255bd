package com.didi.sdk.business.orderselector.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse;
import com.didi.sdk.business.orderselector.R;
import com.didi.sdk.business.orderselector.constants.RefreshLayoutState;
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType;
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListFragment;
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import orderselector.dialog.OrderGrabFailDialog;

import server.AppServer;
import server.OrderSelectorHandlers;

@RunWith(RobolectricTestRunner.class)
public class OrderSelectorActivityTest {

    private ActivityController<OrderSelectorActivity> controller;
    private InstantOrderListFragment fragment;

    @Before
    public void setUp() {
        AppServer.useLocal();
        OrderSelectorHandlers.ORDERS.clear();
        OrderSelectorHandlers.disallowReason = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private InstantOrderListViewModel open() throws InterruptedException {
        controller = Robolectric.buildActivity(OrderSelectorActivity.class).setup();
        fragment = (InstantOrderListFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        await(() -> fragment.getViewModel().getPageInfo().getValue() != null);
        return fragment.getViewModel();
    }

    private RecyclerView list() {
        RecyclerView list = fragment.requireView().findViewById(R.id.orderListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String firstOid(InstantOrderListViewModel vm) {
        return ((InstantOrderListResponse.OrderInfo) vm.getPageInfo().getValue().getData()).getOrderList().get(0).mOid;
    }

    @Test
    public void listsOrdersAndGrabsOne() throws InterruptedException {
        OrderSelectorHandlers.addOrder("o1", 1);
        OrderSelectorHandlers.addOrder("o2", 2);
        InstantOrderListViewModel vm = open();
        assertEquals(OrderSelectorPageType.Type.ORDER_LIST, vm.getPageInfo().getValue().getType());
        RecyclerView list = list();
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grabBtn).performClick();
        assertTrue(vm.getGrabLoadingStatus().getValue().isLoading());
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").stream().anyMatch(item -> item.msg.contains("order_id=o1")
                && item.msg.contains("event_id=hh_choose_order_card_pick_ck")));
        await(() -> OrderSelectorHandlers.ORDERS.size() == 1);
        assertEquals("o2", OrderSelectorHandlers.ORDERS.get(0).get("oid"));
    }

    @Test
    public void sortPickerReloadsNewestFirst() throws InterruptedException {
        OrderSelectorHandlers.addOrder("old", 1);
        OrderSelectorHandlers.addOrder("new", 2);
        InstantOrderListViewModel vm = open();
        assertEquals("old", firstOid(vm));
        View label = fragment.requireView().findViewById(R.id.sortTypeView);
        assertEquals(View.VISIBLE, label.getVisibility());

        label.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().getFragments().get(0);
        View content = dialog.requireView();
        ((NumberPicker) ((android.view.ViewGroup) content.findViewById(
                com.didi.sdk.business.core.orderselector.R.id.time_picker)).getChildAt(0)).setValue(1);
        content.findViewById(com.didi.sdk.business.core.orderselector.R.id.confirmBtn).performClick();
        await(() -> "new".equals(firstOid(vm)));
        assertEquals(1, vm.getSortTypeInfo().getValue().getSortType().getValue());
    }

    @Test
    public void disallowedDriverSeesDisallowPageAndTakenOrderANotice() throws InterruptedException {
        OrderSelectorHandlers.disallowReason = "Finish your current trip first";
        InstantOrderListViewModel vm = open();
        assertEquals(OrderSelectorPageType.Type.DISALLOW, vm.getPageInfo().getValue().getType());

        OrderSelectorHandlers.disallowReason = null;
        OrderSelectorHandlers.addOrder("gone", 1);
        vm.notifyPullToRefresh();
        await(() -> vm.getPageInfo().getValue().getType() == OrderSelectorPageType.Type.ORDER_LIST);
        RecyclerView list = list();
        OrderSelectorHandlers.ORDERS.clear();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grabBtn).performClick();
        await(() -> vm.getGrabNoticeDialogInfo().getValue() != null);
        assertFalse(vm.getGrabLoadingStatus().getValue().isLoading());
        assertEquals("The order was taken by another driver", vm.getGrabNoticeDialogInfo().getValue().content);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("grabNotice") instanceof OrderGrabFailDialog);
    }

    @Test
    public void offlineDriverSeesNetErrorPage() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        OrderSelectorHandlers.addOrder("o1", 1);
        InstantOrderListViewModel vm = open();
        assertEquals(OrderSelectorPageType.Type.NET_ERROR, vm.getPageInfo().getValue().getType());
    }

    @Test
    public void emptyLoadMoreKeepsTheOrdersAlreadyShown() throws InterruptedException {
        OrderSelectorHandlers.addOrder("o1", 1);
        OrderSelectorHandlers.addOrder("o2", 2);
        InstantOrderListViewModel vm = open();

        vm.notifyLoadMore();
        await(() -> vm.getRefreshLayoutState().getValue() == RefreshLayoutState.LOAD_SUCCEED_WITH_NO_MORE);
        assertEquals(OrderSelectorPageType.Type.ORDER_LIST, vm.getPageInfo().getValue().getType());
        assertEquals(2, ((InstantOrderListResponse.OrderInfo) vm.getPageInfo().getValue().getData()).getOrderList().size());
        assertEquals("o1", firstOid(vm));
    }
}
