package com.sdk.address.address.confirm.search.card;

import com.sdk.poibase.model.RpcPoi;

/**
 * Clicks on the POI items of the confirm card.
 */
public interface ConfirmCardItemListener {
    interface ItemClickListener {
        void onItemClick(RpcPoi poi);
    }
}
