package com.peltelin.driver.order_serving.traveldetail;

import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

/** The travel detail page: the view shows the travel, the presenter loads it. */
public interface TravelDetailContract {

    interface View {
        void showTravelDetail(NTripInfoResponse.TravelDetail travelDetail, String travelId);
    }

    interface Presenter {
        void loadTravelDetail(String oid, String travelId);
    }
}
