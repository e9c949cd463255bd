// Stand-in for the POI SDK (com.sdk.poibase): the host's hook into the address page's manager.
package com.sdk.poibase;

public interface AddressManagerCallback {
}
