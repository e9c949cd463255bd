// Stand-in for the eID SDK's NFC check: the device has an NFC adapter and it is on.
package utils;

import android.content.Context;
import android.nfc.NfcAdapter;

public final class NfcUtils {
    private NfcUtils() {
    }

    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
