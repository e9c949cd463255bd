package com.peltelin.driver.order_serving.tripend;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

/** The trip-end page: the page (parent) holding the detail, its view, and the view's presenter. */
public interface TripEndContract {

    /** The page: its scene and the trip-end detail loaded for it. */
    interface Parent {
        int getScene();

        TripEndDetail getDetail();
    }

    interface CancelView {
        void createView(LayoutInflater inflater, @NonNull ViewGroup parent);

        void setPresenter(DetailPresenter presenter);

        void showDetail(@NonNull TripEndDetail data);

        void updateBottomButtons(TripEndDetail detail, int scene);

        void setCustomerLink(String customerLink);

        void setRightButtonText(String text);

        void setOrderInfo(String orderId, String travelId);

        RawActivity getActivity();

        void onPause();

        void destroy();
    }

    interface DetailPresenter {
        Parent getParent();

        void onCreate();

        void onPause();

        void onDestroy();

        void prepareFinish();

        void onFinishButtonsShown();

        void onFinishOrder();

        void onDiscard();

        void onBackHome();

        void onSerialClick();
    }
}
