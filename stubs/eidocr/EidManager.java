// Stand-in for the eID (NFC ID card) reader SDK: the reader can start only with NFC on;
// otherwise init fails with ERROR_NFC_UNAVAILABLE. Results are delivered on the main thread.
package eidocr;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import reader.ReaderCallback;
import utils.NfcUtils;

public final class EidManager {
    public static final int ERROR_NFC_UNAVAILABLE = -13001;
    private static boolean initialized;

    private EidManager() {
    }

    public static void init(Activity activity, ReaderCallback callback) {
        boolean nfc = NfcUtils.isNfcEnabled(activity);
        initialized = nfc;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nfc) {
                callback.onSuccess();
            } else {
                callback.onFailed(ERROR_NFC_UNAVAILABLE);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void release() {
        initialized = false;
    }
}
