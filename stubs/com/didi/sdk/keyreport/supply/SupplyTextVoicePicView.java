// Stand-in for the key-report SDK's supply view (com.didi.sdk.keyreport.supply.SupplyTextVoicePicView):
// only its local-test switch, which is off in the app.
package com.didi.sdk.keyreport.supply;

public class SupplyTextVoicePicView {
    public static final boolean IS_LOCAL_TEST = false;
}
