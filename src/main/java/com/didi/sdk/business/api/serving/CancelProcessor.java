package com.didi.sdk.business.api.serving;

import android.content.Context;

import androidx.annotation.NonNull;

/** Handles order-cancel messages pushed to the driver. */
public interface CancelProcessor {

    void handleDriverCancel(DriverCancelOrderMsg message);

    void handlePassengerCancel(PassengerCancelOrderMsg message);

    void handleCancelContent(Context context, String content);

    void addMsgConsumer(@NonNull OrderCancelMsgConsumer consumer);

    void removeMsgConsumer(@NonNull OrderCancelMsgConsumer consumer);

    /** The driver's cancel of an order, with its result. */
    class DriverCancelOrderMsg {
        public String oid;
        public String travelId;
        public boolean isSuccess;

        public String getOid() {
            return oid;
        }
    }

    /** The passenger's cancel of an order. */
    class PassengerCancelOrderMsg {
    }

    /** Takes cancel messages before the default handling. */
    interface OrderCancelMsgConsumer {
    }
}
