/*
 * Manages the station entrance card as a lazily created singleton that registers a card under
 * "station_entrance_type" with priority 2 and attaches its view to a container. showStationCard
 * hands the POI select parameters, station info, POI and cardListener to the card manager's
 * station card presenter. cardListener then forwards loading, function-area and tap events to the
 * StationEntranceListener, and the CardCallback from initView hides the view and forwards onClose
 * as onHidden. poiInfo and traceId remember the last request so that an identical one is skipped,
 * and reset and dismiss clear them. initView must run before show, showWithAnimation or animateIn
 * have any effect.
 */
package com.sdk.address.address.confirm.departure;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.element.card.station.view.StationCardParentView;
import com.didi.sdk.map.mappoiselect.DepartureController;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.util.TextUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.StationFencePoi;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;
import com.sdk.poibase.model.poi.StationV2Info;

import cardview.CardCallback;

public class StationEntranceCard {
    /**
     * Paired with poiInfo as the key for skipping repeated requests. "empty" is its value at start
     * and again after reset and dismiss.
     */
    public String traceId = "empty";
    public RpcPoiBaseInfo poiInfo = null;
    public ObjectAnimator animator = null;
    public static StationEntranceCard instance = null;
    public View view = null;
    public StationEntranceListener listener;
    /**
     * The listener field is read on each event, so a listener set after this object is built still
     * receives events, and events are dropped while no listener is set.
     */
    public StationCardParentView.StationCardListener cardListener = new StationCardParentView.StationCardListener() {
        @Override
        public void onLoadingStateChanged(boolean loading) {
            if (listener != null) {
                listener.onLoadingStateChanged(loading);
            }
        }

        @Override
        public void onFunctionAreaSelected(StationV2FunctionAreaList areaList, StationV2FunctionArea area) {
            if (listener != null) {
                listener.onFunctionAreaSelected(areaList, area);
            }
        }

        @Override
        public void onCardTapped() {
            if (listener != null) {
                listener.onCardTapped();
            }
        }
    };

    public static StationEntranceCard getInstance() {
        if (instance == null) {
            instance = new StationEntranceCard();
        }
        return instance;
    }


    /**
     * The listener is replaced on every call, even when the instance already exists, so the last
     * caller's listener receives all later events.
     */
    public static StationEntranceCard getInstanceWithListener(StationEntranceListener listener) {
        if (instance == null) {
            instance = new StationEntranceCard();
        }
        instance.setListener(listener);
        return instance;
    }

    public void showStationCard(StationV2Info stationV2Info, PoiSelectParam poiSelectParam, RpcPoiBaseInfo newPoiInfo, Context context) {
        // Same station trace and POI as the card already requested: nothing to do
        if (!(poiInfo == null
                || newPoiInfo == null
                || TextUtil.isEmpty(traceId)
                || !traceId.equalsIgnoreCase(stationV2Info.station_trace_id)
                || !poiInfo.poi_id.equalsIgnoreCase(newPoiInfo.poi_id))) {
            // This is reached only when both POIs are non-null, traceId is non-empty, and both the
            // trace id and the poi id match ignoring case. For example, stored trace "a1" and poi
            // "p9" with new "A1" and "p9" stops here, while new poi "p8" continues.
            return;
        }
        // Trace and POI are recorded before the presenter is asked to show, so a repeat with the
        // same pair is skipped whatever the presenter does. stationV2Info and poiSelectParam must
        // be non-null, since both are read here.
        poiInfo = newPoiInfo;
        traceId = stationV2Info.station_trace_id;
        cardmanager.StationCardParams data = new cardmanager.StationCardParams();
        data.entrancePageId = poiSelectParam.entrancePageId;
        data.pageId = "pickupconfirm";
        // Both values are read when the presenter asks for them, not now. The phone number comes
        // from poiSelectParam, and the departure POI comes from the controller's current address,
        // which gives null when no address is set.
        data.sceneInfo = new cardmanager.SceneInfo() {
            @Override
            public String getPhoneNum() {
                return poiSelectParam.phoneNum;
            }

            @Override
            public RpcPoi getDeparturePoi() {
                DepartureAddress address = DepartureController.getInstance().getDepartureAddress();
                return address == null ? null : address.getPoi();
            }
        };

        cardmanager.CardManager.getInstance().getStationCardPresenter(context)
                .show(poiselect.PoiParamConverter.convert(poiSelectParam),
                        data, stationV2Info, newPoiInfo, cardListener);
    }

    public void initView(ViewGroup parent) {
        if (view != null) {
            return;
        }
        // onHide and onClose only hide the view and never report the change to the card manager;
        // only show and showWithAnimation set the manager's visible flag.
        CardCallback listener = new CardCallback() {
            @Override
            public void onHide() {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClose() {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                if (StationEntranceCard.this.listener != null) {
                    StationEntranceCard.this.listener.onHidden();
                }
            }

            @Override
            public boolean isShowing() {
                return view != null && view.getVisibility() == View.VISIBLE;
            }
        };
        cardview.CardConfig uiParams = new cardview.CardConfig("station_entrance_type", listener);
        uiParams.setPriority(2);
        cardview.Card cardView = cardmanager.CardManager.getInstance()
                .createCard(uiParams);
        if (cardView == null) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        view = cardView.getView();
        attachTo(parent);
        // The view starts hidden after attaching, so the first show sees a non-visible view,
        // reports visibility to the manager and slides in.
        view.setVisibility(View.GONE);
    }

    /**
     * Clears the dedupe pair so the next showStationCard always reaches the presenter, and hides
     * the view. Unlike dismiss, it keeps the instance, the view and the registered card.
     */
    public void reset() {
        poiInfo = null;
        traceId = "empty";
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public void show() {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            cardmanager.CardManager.getInstance()
                    .setCardVisible("station_entrance_type", true);
            animateIn();
        }
        view.setVisibility(View.VISIBLE);
    }

    public final void animateIn() {
        if (view == null) {
            return;
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Slides up from one view height below its resting place. For example, height 180 animates
        // translationY from 180 to 0 over 200 ms, while an unmeasured view of height 0 stays where
        // it is.
        animator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{(float) view.getHeight(), 0});
        animator.setDuration((long) 200);
        animator.setInterpolator(animation.InterpolatorProvider.getInstance().getInterpolator());
        animator.start();
    }

    public final void attachTo(ViewGroup parent) {
        if (view != null && parent != null) {
            // The card is left as the container's only child. Detaching it from an earlier parent
            // first keeps addView from throwing for a child that already has one.
            parent.removeAllViews();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            parent.addView(view);
        }
    }

    /**
     * Unlike show, this restarts the slide on every call, even when the card is already visible.
     * The manager is still told only on the change from hidden to visible.
     */
    public void showWithAnimation() {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            cardmanager.CardManager.getInstance()
                    .setCardVisible("station_entrance_type", true);
        }
        view.setVisibility(View.VISIBLE);
        animateIn();
    }

    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (animator != null) {
            animator.cancel();
        }
        poiInfo = null;
        traceId = "empty";
        // Clearing the static instance and view detaches this object, and getInstance then builds
        // a new card object that needs initView again.
        instance = null;
        view = null;
        cardmanager.CardManager.getInstance()
                .removeCard("station_entrance_type");
    }

    public void setListener(StationEntranceListener listener) {
        this.listener = listener;
    }

    public interface StationEntranceListener {
        void onStationFenceSelected(int i, StationFencePoi stationFencePoi);

        void onLoadingStateChanged(boolean loading);

        void onFunctionAreaSelected(StationV2FunctionAreaList areaList, StationV2FunctionArea area);

        void onCardTapped();

        void onHidden();
    }
}
