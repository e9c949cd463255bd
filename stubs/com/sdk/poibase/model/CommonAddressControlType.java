// Stand-in for the POI SDK (com.sdk.poibase): how the address page shows common addresses.
package com.sdk.poibase.model;

public enum CommonAddressControlType {
    SHOW_COMMON_ADDRESS_VIEW,
    HIDE_COMMON_ADDRESS_VIEW
}
