package com.didi.sdk.foundation.map.poi;

import com.sdk.poibase.AddressManagerCallback;

/**
 * The driver app's hook into the address page's manager; the driver app adds nothing to it.
 */
public class AddressManagerCallbackImpl implements AddressManagerCallback {
}
