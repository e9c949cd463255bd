/*
 * Package-private callback with one method that receives a DIDILocation.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

interface FirstLocationListener {
    public void onFirstLocation(DIDILocation location);
}
