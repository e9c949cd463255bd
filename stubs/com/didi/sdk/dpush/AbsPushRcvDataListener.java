// Stands in for the push SDK's receive listener (com.didi.sdk.dpush): takes the pushes of the
// types it names; the SDK calls onReceive with each message body on its receive thread.
package com.didi.sdk.dpush;

public abstract class AbsPushRcvDataListener {

    /** The push types this listener takes. */
    public abstract int[] getPushTypes();

    public abstract void onReceive(byte[] body);

    public final boolean accepts(int type) {
        int[] types = getPushTypes();
        if (types != null) {
            for (int t : types) {
                if (t == type) {
                    return true;
                }
            }
        }
        return false;
    }
}
