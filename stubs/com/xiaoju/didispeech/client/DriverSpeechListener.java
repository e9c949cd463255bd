// Stands in for the speech SDK's session listener (com.xiaoju.didispeech.client.DriverSpeechListener):
// gives the connect parameters and hears status changes (1001 started, 1006 partial, 1007 final)
// and errors.
package com.xiaoju.didispeech.client;

import android.content.Intent;

public abstract class DriverSpeechListener {

    public abstract Intent configCallBack();

    public abstract void onError(int errCode, Object result);

    public abstract void onEventStatusChange(int status, Object result);
}
