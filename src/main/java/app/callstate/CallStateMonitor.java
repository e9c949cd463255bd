package app.callstate;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Watches the phone's call state through TelephonyManager and tells registered listeners. */
public class CallStateMonitor {
    private static final CallStateMonitor INSTANCE = new CallStateMonitor();

    private final Map<CallStateListener, PhoneStateListener> listeners = new ConcurrentHashMap<>();
    private TelephonyManager telephony;

    public static CallStateMonitor getInstance() {
        return INSTANCE;
    }

    public void register(Context context, final CallStateListener listener) {
        if (listener == null || listeners.containsKey(listener)) {
            return;
        }
        PhoneStateListener phoneListener = new PhoneStateListener() {
            private int last = TelephonyManager.CALL_STATE_IDLE;
            private boolean incoming;

            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    incoming = true;
                    listener.onCallRinging(phoneNumber);
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    listener.onCallStart(phoneNumber);
                } else if (last != TelephonyManager.CALL_STATE_IDLE) {
                    listener.onCallEnd(incoming);
                    incoming = false;
                }
                last = state;
            }
        };
        listeners.put(listener, phoneListener);
        telephony(context).listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void unregister(CallStateListener listener) {
        PhoneStateListener phoneListener = listener == null ? null : listeners.remove(listener);
        if (phoneListener != null && telephony != null) {
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public boolean isInCall(Context context) {
        return telephony(context).getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    private TelephonyManager telephony(Context context) {
        telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephony;
    }
}
