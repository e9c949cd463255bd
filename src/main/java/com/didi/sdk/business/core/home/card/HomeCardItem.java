package com.didi.sdk.business.core.home.card;

/**
 * One card of the home list: its view type and the data the card binds.
 */
public interface HomeCardItem {
    int getViewType();

    Object getItemData();
}
