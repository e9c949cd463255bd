/*
 * Wraps one NTripInfoResponse, and getTravelDetail returns its data object or null when either the
 * response or its data is missing.
 */
package com.peltelin.driver.order_serving.traveldetail.model;

public class TripInfoModel {

    public final NTripInfoResponse response;

    public TripInfoModel(NTripInfoResponse response) {
        this.response = response;
    }

    public NTripInfoResponse.TravelDetail getTravelDetail() {
        if (response != null && response.travel_list != null) {
            return this.response.travel_list;
        } else {
            return null;
        }
    }

    public NTripInfoResponse getResponse() {
        return response;
    }
}
