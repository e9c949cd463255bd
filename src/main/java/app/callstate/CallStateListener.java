package app.callstate;

/** Told when the phone rings, a call starts (off hook) and a call ends. */
public interface CallStateListener {
    void onCallRinging(String phoneNumber);

    void onCallStart(String phoneNumber);

    void onCallEnd(boolean isCallIn);
}
