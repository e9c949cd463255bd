/*
 * Builds the order-serving screen around a map. It places a map component in the layout, then adds
 * a stack of cards (modify destination, serial order, recommended passenger, passenger info) and a
 * bottom bar into the map router's card and bottom areas. bindView runs the setup in a fixed
 * order: components first, because the cards and bottom bar need the map router; then the local
 * order-status receiver, a delayed guard-icon placement, and fragment lifecycle callbacks.
 * onDestroy undoes each of these. The card indices live in instance fields that the visibility
 * controllers read, while isDestinationModifying and mPriorityViewManager are static and so shared
 * by every instance.
 */
package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.StorageService;
import com.didi.sdk.business.api.StorageServiceProvider;
import com.didi.sdk.business.core.safety.api.SafetyBusinessService;
import com.didi.sdk.business.core.safety.api.SafetyBusinessServiceProvider;
import com.didi.sdk.business.view.base.BaseComponent;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.modifydestination.widget.IModifyDestinationCardView;
import com.peltelin.driver.order_serving.modifydestination.widget.ModifyDestinationCardComponent;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.BottomBarComponent;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.IBottomBar;
import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;
import com.peltelin.driver.order_serving.serving.component.map.FlowMapComponent;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.PassengerInfoComponent;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.RecommendPsgCardComponent;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.utils.PriorityViewManager;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView;
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.util.FragmentUtil;
import com.peltelin.driver.order_serving.serving.view.BarrierGroupLayout;
import com.peltelin.driver.util.ActivityUtil;
import com.peltelin.driver.util.TripTrackUtil;

import app.common2.ApplicationUtils;

/**
 * 单卡视图controller，包含地图和passengerInfo
 */
public class BaseViewController implements IViewController {
    /**
     * Delay before the guard icon is placed, so the card container's window position is read after
     * posting rather than during bindView, when it may not be laid out yet.
     */
    public static final long guardIconDelayMillis = 500L;
    public static final int slideInAnim = R.anim.hh_main_view_in_from_bottom;
    public static final int slideOutAnim = R.anim.hh_main_view_out_to_bottom;
    /**
     * The four index fields below are filled by initCardComponents from indexOfChild after the
     * cards are added; the show/hide controllers and setPassengerInfoVisible address cards in
     * cardContainer only through them.
     */
    public int extraIndex;
    public int passengerInfoIndex;
    public int destinationIndex;
    public int serialOrderIndex;
    public int recommendIndex;

    public Runnable guardIconRunnable;

    /**
     * Static, so it is shared by every controller in the process: it is set true whenever the
     * destination card is shown and cleared only when a flagged destination card is hidden.
     */
    public static boolean isDestinationModifying = false;
    /**
     * Passed as the tag to the map, passenger-info and bottom-bar components, while the other
     * cards are given "" instead.
     */
    public static final String emptyTag = null;

    public BottomBarView bottomBarView;
    public FragmentManager fragmentManager;
    public View contentView;
    public final Context context;

    public PassengerInfoPresenter passengerInfoPresenter;

    // 卡片区需要实现 Barrier功能
    public BarrierGroupLayout cardContainer;
    /**
     * Static and released in onDestroy, so one controller's teardown releases the manager for any
     * other live instance too.
     */
    public static PriorityViewManager mPriorityViewManager = new PriorityViewManager();

    public MapRouterView mapView;
    public MapRouterContract.Router mapRouter;

    // 纵向排列的信息容器
    public LinearLayout infoContainer;

    public View bottomBarOverlay;
    /**
     * Mirrors the map's navigation state from the nav callback; it is updated even when the
     * activity is no longer valid.
     */
    public boolean navigating = false;

    //全局监听行程状态信息
    public final BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents are dropped here; onReceiveIntent then drops intents with an empty
            // action.
            if (intent == null) {
                return;
            }
            onReceiveIntent(intent);
        }
    };

    /**
     * Only OrderBillFragment matters here: while its view exists the map presenter is told it is
     * covered, and it is uncovered when that view is destroyed. The callbacks are registered
     * non-recursively, so only fragments of the activity's own support fragment manager are seen.
     */
    public FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment fragment, View v, Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, fragment, v, savedInstanceState);
            if (fragment instanceof OrderBillFragment) {
                mapView.getPresenter().onCovered();
            }
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
            super.onFragmentViewDestroyed(fm, fragment);
            if (fragment instanceof OrderBillFragment) {
                mapView.getPresenter().onUncovered();
            }
        }
    };

    public BaseViewController(Context context, FragmentManager fragmentManager) {
        super();
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void bindView(final View view, GoPickPresenter presenter) {
        this.contentView = view;
        initComponents(view, presenter);
        registerStatusReceiver();
        scheduleGuardIcon(view);
        registerFragmentCallbacks();
    }

    /**
     * initMapComponent must come first, because it assigns mapRouter, which both
     * initCardComponents and initBottomBar add their views to.
     */
    public final void initComponents(View view, GoPickPresenter presenter) {
        initMapComponent(view, presenter);
        initCardComponents(presenter);
        initBottomBar(presenter);
    }

    /**
     * Returns false as written, so handleOrderPending always goes on to send the bottom click.
     */
    public final boolean isDontShowAgain(final NOrderInfo order, final Bundle bundle) {
        return false;
    }

    public void handleOrderPending(NOrderInfo order, Bundle bundle) {
        if (isDontShowAgain(order, bundle)) {
            return;
        }
        FragmentUtil.sendOrderBottomClick(bundle);
    }

    public void handleOrderFinishing(NOrderInfo order, Bundle bundle) {
        FragmentUtil.sendOrderBottomClick(bundle);
    }

    public void handleOrderServing(NOrderInfo order, Bundle bundle) {
        // Requires context to be an OrderServingActivity; any other context throws
        // ClassCastException here.
        FragmentUtil.endCharge((OrderServingActivity) context, order);
    }

    public void onBroadcastReceived(String action) {
        AppLog.getLogger().info(this.getClass().getName() + " BroadcastReceiver -- onReceive() " + action);
    }

    /**
     * Creates the map component inside R.id.map_layout, registers its presenter as a child of the
     * page presenter, and keeps the map view and router in fields for the other init steps.
     */
    public final void initMapComponent(View parentView, GoPickPresenter presenter) {
        final BaseComponent<FlowMapView, FlowMapPresenter> mapComponent = new FlowMapComponent();
        ViewGroup mapLayout = parentView.findViewById(R.id.map_layout);
        mapComponent.init(context, mapLayout, emptyTag);
        mapView = (MapRouterView) mapComponent.getView().getView();
        mapLayout.addView(mapView);
        FlowMapPresenter mapPresenter = mapComponent.getPresenter();
        presenter.addChildPresenter(mapPresenter);
        mapRouter = mapPresenter.getMapRouter();
        mapPresenter.setNavCallback(new FlowMapPresenter.INavCallback() {
            @Override
            public void onNavStart() {
                // The flag is set before the activity check so it stays in step with the map even
                // when the activity is finishing; only the presenter update and tracking are
                // skipped.
                navigating = true;
                if (ActivityUtil.isActivityInvalid((OrderServingActivity) context)) {
                    return;
                }
                if (passengerInfoPresenter != null) {
                    passengerInfoPresenter.setNavigating(true);
                }
                ServingOmegaUtil.trackNavCardStart();
            }

            @Override
            public void onNavStop() {
                navigating = false;
                if (ActivityUtil.isActivityInvalid((OrderServingActivity) context)) {
                    return;
                }
                if (passengerInfoPresenter != null) {
                    passengerInfoPresenter.setNavigating(false);
                }
                ServingOmegaUtil.trackNavCardClose();
            }
        });

        mapRouter.setHeaderView(new View(context));

        // This vertical container is added to the router's card area before cardContainer, which
        // initCardComponents adds afterwards.
        infoContainer = new LinearLayout(context);
        infoContainer.setOrientation(LinearLayout.VERTICAL);
        infoContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mapRouter.addCardView(infoContainer);
    }


    /**
     * Hook for subclasses to add more actions before registration; the base filter already holds
     * the two order actions.
     */
    public void addFilterActions(final IntentFilter filter) {
        // no implement
    }

    public final void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("action_order_status_changed");
        filter.addAction("action_walk_order_modify_by_service");
        addFilterActions(filter);
        // Registered on the application-wide LocalBroadcastManager, which keeps a reference to
        // this receiver until unregisterStatusReceiver runs in onDestroy.
        LocalBroadcastManager.getInstance(ApplicationUtils.getApplication()).registerReceiver(orderStatusReceiver, filter);
    }

    public final void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(ApplicationUtils.getApplication()).unregisterReceiver(orderStatusReceiver);
    }

    /**
     * Each card's visibility controller reads cardContainer and the index fields only when it is
     * called, so these controllers depend on this method having finished assigning them.
     */
    public final void initCardComponents(GoPickPresenter presenter) {
        PassengerInfoComponent passengerInfoComponent = new PassengerInfoComponent();
        passengerInfoComponent.init(context, null, emptyTag);
        View passengerView = passengerInfoComponent.getView().getView();

        ModifyDestinationCardComponent destinationComponent = new ModifyDestinationCardComponent(new ModifyDestinationCardComponent.VisibleController() {

            @Override
            public void show() {
                isDestinationModifying = true;
                cardContainer.setViewVisible(destinationIndex);
            }

            @Override
            public void hide() {
                // Hiding is done only when the card is currently flagged visible, so a hide call
                // on an already hidden card leaves isDestinationModifying untouched.
                if (cardContainer.isChildFlagged(destinationIndex)) {
                    isDestinationModifying = false;
                    cardContainer.setViewHidden(destinationIndex);
                }
            }
        });
        destinationComponent.init(context, null, "");
        IModifyDestinationCardView destinationView = destinationComponent.getView();
        View modifyDestinationView = destinationView.getView();
        presenter.addChildPresenter(destinationComponent.getPresenter());

        SerialOrderComponent continueOrderComponent = new SerialOrderComponent(new SerialOrderComponent.VisibleController() {
            @Override
            public void show() {
                cardContainer.setViewVisible(serialOrderIndex);
            }

            @Override
            public void hide() {
                if (cardContainer.isChildFlagged(serialOrderIndex)) {
                    cardContainer.setViewHidden(serialOrderIndex);
                }
            }

            @Override
            public boolean isVisible() {
                return cardContainer.isChildFlagged(serialOrderIndex);
            }
        });
        continueOrderComponent.init(context, null, "");
        SerialOrderView continueOrderView = continueOrderComponent.getView();
        View continueOrderViewView = continueOrderView.getView();
        presenter.addChildPresenter(continueOrderComponent.getPresenter());

        RecommendPsgCardComponent recommendPsgCardComponent = new RecommendPsgCardComponent(new RecommendPsgCardComponent.VisibleController() {
            @Override
            public void show() {
                cardContainer.setViewVisible(recommendIndex);
            }

            @Override
            public void hide() {
                if (cardContainer.isChildFlagged(recommendIndex)) {
                    cardContainer.setViewHidden(recommendIndex);
                }
            }

            @Override
            public boolean isVisible() {
                return cardContainer.isChildFlagged(recommendIndex);
            }
        });
        recommendPsgCardComponent.init(context, null, "");
        IRecommendPsgCardView recommendPsgCardView = recommendPsgCardComponent.getView();
        View recommendView = recommendPsgCardView.getView();
        presenter.addChildPresenter(recommendPsgCardComponent.getPresenter());

        cardContainer = new BarrierGroupLayout(context);
        cardContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Children are added in a fixed order: destination, serial order, recommended passenger,
        // then passenger info. The indices below are read back from the container rather than
        // assumed from that order.
        cardContainer.addView(modifyDestinationView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // The serial-order and recommend cards get left, right and bottom margins from
        // createMarginParams, while the destination card gets none and the passenger card uses
        // default params.
        cardContainer.addView(continueOrderViewView, createMarginParams(R.dimen._15));
        cardContainer.addView(recommendView, createMarginParams(R.dimen._10));
        cardContainer.addView(passengerView);


        passengerInfoIndex = cardContainer.indexOfChild(passengerView);
        destinationIndex = cardContainer.indexOfChild(modifyDestinationView);
        serialOrderIndex = cardContainer.indexOfChild(continueOrderViewView);
        recommendIndex = cardContainer.indexOfChild(recommendView);

        passengerInfoPresenter = passengerInfoComponent.getPresenter();

        presenter.addChildPresenter(passengerInfoPresenter);
        // Starts with every card hidden except passenger info; the other cards appear only when
        // their components call show().
        cardContainer.hideAllViews();
        cardContainer.setViewVisible(passengerInfoIndex);
        mapRouter.addCardView(cardContainer);
    }

    public final void initBottomBar(GoPickPresenter presenter) {
        BaseComponent<IBottomBarView, BottomBarPresenter> bottomBarComponent = new BottomBarComponent();
        bottomBarComponent.init(context, null, emptyTag);
        bottomBarView = (BottomBarView) bottomBarComponent.getView().getView();
        // The router returns an overlay view for the bottom area, which is kept in
        // bottomBarOverlay.
        bottomBarOverlay = mapRouter.setBottomView(bottomBarView);

        bottomBarComponent.getPresenter().setBottomBar(new IBottomBar() {
            @Override
            public void onSlideFull(Bundle dataBundle) {
                handleBottomBarSlide(dataBundle);
            }
        });
        presenter.addChildPresenter(bottomBarComponent.getPresenter());
    }

    /**
     * A full slide of the bottom bar is dispatched by the current order's mStatus: 1 goes to
     * handleOrderPending, 2 to handleOrderFinishing, 4 to handleOrderServing, and any other value
     * (for example 3) sends the bottom click directly.
     */
    public final void handleBottomBarSlide(final Bundle dataBundle) {
        NOrderInfo order = null;
        try {
            order = OrderServingClient.getCurrentOrder();
        } catch (Exception e) {
            // If fetching the current order throws, the slide is dropped silently, with no
            // tracking and no dispatch.
            return;
        }
        // The slide is reported with the bar's current slide text and the order id before the
        // status switch runs.
        TripTrackUtil.reportTripStepSlide("order_serving", bottomBarView.getSlideText(),
                order.getOrderId());
        AppLog.getLogger().info("BaseViewController handlerBottomBarSlideFull status = " + order.mStatus);
        switch (order.mStatus) {
            case 1:
                handleOrderPending(order, dataBundle);
                break;
            case 2:
                handleOrderFinishing(order, dataBundle);
                break;
            case 4:
                handleOrderServing(order, dataBundle);
                break;
            default:
                FragmentUtil.sendOrderBottomClick(dataBundle);
                break;
        }
    }

    public void setPassengerInfoVisible(boolean visible) {
        AppLog.getLogger().info("baseview--passengerview-" + visible);
        if (visible) {
            cardContainer.setViewVisible(passengerInfoIndex);
        } else {
            cardContainer.setViewHidden(passengerInfoIndex);
        }
    }

    public final void detachSafetyService() {
        // Undoes the attach made by the guard-icon task; it needs context to be an Activity.
        SafetyBusinessService.getInstance().detach((Activity) context);
    }

    /**
     * 创建外面几个卡片的布局参数，均匀的间隔
     */
    public final FrameLayout.LayoutParams createMarginParams(int marginId) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // Uses the application context's resources, so the margin follows the app's dimension
        // values, not the activity's.
        Resources r = ContextProvider.getInstance().getAppContext().getResources();
        // The same pixel size is applied to left, bottom and right, with no top margin; for
        // example, a dimension of 15 pixels gives margins of 15, 0, 15 and 15 for left, top, right
        // and bottom.
        params.leftMargin = r.getDimensionPixelSize(marginId);
        params.bottomMargin = r.getDimensionPixelSize(marginId);
        params.rightMargin = r.getDimensionPixelSize(marginId);
        return params;
    }

    public final void onReceiveIntent(Intent intent) {
        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        AppLog.getLogger().info("BaseViewController onReceiveIntent() --> receiveIntent, action = " + action);
        // Both branches forward to onBroadcastReceived, so every non-empty action reaches
        // subclasses through that method.
        switch (action) {
            case "action_order_status_changed":
                onBroadcastReceived(action);
                break;
            default:
                onBroadcastReceived(action);
                break;
        }
    }

    public final void unregisterFragmentCallbacks() {
        // Only a FragmentActivity context has a support fragment manager to unregister from; for
        // other contexts this is a no-op, matching registerFragmentCallbacks.
        if (context instanceof FragmentActivity){
            ((FragmentActivity)context).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        }
    }

    public final void registerFragmentCallbacks() {
        if (context instanceof FragmentActivity){
            ((FragmentActivity)context).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
        }
    }

    @Override
    public void onDestroy() {
        // Pending guard-icon work is removed from the view before the references are cleared;
        // otherwise the delayed task could still run after teardown.
        if (contentView != null && guardIconRunnable != null) {
            contentView.removeCallbacks(guardIconRunnable);
        }
        contentView = null;
        guardIconRunnable = null;
        // Teardown mirrors bindView: the receiver, the safety-service attachment and the fragment
        // callbacks are all released.
        unregisterStatusReceiver();
        detachSafetyService();
        unregisterFragmentCallbacks();
        mPriorityViewManager.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent v) {
        return false;
    }

    /**
     * Posts a task that, after guardIconDelayMillis, measures where cardContainer sits in the
     * window. It computes the icon's y coordinate just above the container and hands it to
     * scheduleGuardIconReset.
     */
    public final void scheduleGuardIcon(final View rootView) {
        guardIconRunnable = new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityInvalid((Activity) context)) {
                    return;
                }
                final int marginHori = context.getResources().getDimensionPixelSize(R.dimen.tip_record_guard_icon_margin_right);
                final int marginVert = context.getResources().getDimensionPixelSize(R.dimen.tip_record_guard_icon_margin_bottom);
                final int iconSize = context.getResources().getDimensionPixelSize(R.dimen.tip_record_guard_icon_view_size);
                final int[] loc = new int[2];
                cardContainer.getLocationInWindow(loc);
                // The icon sits iconSize plus marginVert above the container's top; for example, a
                // top of 1200 with iconSize 120 and marginVert 30 gives y = 1050.
                final int y = loc[1] - iconSize - marginVert;
                AppLog.getLogger().debug("BaseViewController attachRecordGuardIcon: marginHori=" + marginHori + ", marginVert"
                        + marginVert + ", iconSize=" + iconSize + ", viewLoc[0]" + loc[0] + ", viewLoc[1]" + loc[1] + ", y=" + y);
                scheduleGuardIconReset(y, marginHori);
            }
        };
        rootView.postDelayed(guardIconRunnable, guardIconDelayMillis);
    }

    /**
     * The stored position is read on a background thread, and the icon is then attached on the
     * main looper. The activity check is repeated because the activity may have become invalid
     * since the delayed post.
     */
    public final void scheduleGuardIconReset(final int y, final int marginHori) {
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityInvalid((Activity) context)) {
                    return;
                }
                StorageService.Storage storage = StorageServiceProvider.getInstance().getStorage("fullRecordModule");
                // Both stored coordinates default to -1 when nothing has been saved in the
                // "fullRecordModule" storage.
                final int lastY = storage.getInt("latestLocY", -1);
                final int lastX = storage.getInt("latestLocX", -1);
                AppLog.getLogger().debug("BaseViewController resetGuardIconLocation: lastY="
                        + lastY + ", lastX=" + lastX);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Mode -1 uses the default right margin as x; mode -2 reuses the stored x.
                        // For example, with y = 1050, a stored lastY of -1 keeps x = marginHori
                        // and mode -1, while a lastY of 1300 switches to x = lastX and mode -2.
                        int mode = -1;
                        int x = marginHori;
                        if (lastY > y) {
                            // 上一次记录的纵坐标大于默认值时，沿用上一次记录的横坐标
                            x = lastX;
                            mode = -2;
                        }
                        AppLog.getLogger().debug("BaseViewController resetGuardIconLocation: x=" + x + ", y=" + y + ", mode=" + mode);
                        SafetyBusinessService.getInstance().attach((Activity) context, new SafetyBusinessServiceProvider.GuardIcon.LocationProvider.Builder()
                                .location(x, y, mode)
                                .activeRegionFullScreen()
                                .build());
                    }
                });
            }
        });
    }
}
