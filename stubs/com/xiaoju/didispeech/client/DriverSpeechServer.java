// Stands in for the speech SDK's server (com.xiaoju.didispeech.client.DriverSpeechServer): creates
// the recognition clients of the app.
package com.xiaoju.didispeech.client;

import android.content.Context;

import com.xiaoju.didispeech.factory.AssistantClient;

public class DriverSpeechServer {

    private static DriverSpeechServer instance;

    private DriverSpeechServer() {
    }

    public static synchronized DriverSpeechServer getInstance(Context context) {
        if (instance == null) {
            instance = new DriverSpeechServer();
        }
        return instance;
    }

    public AssistantClient createClient(String name) {
        return new AssistantClient(name);
    }
}
