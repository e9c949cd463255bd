package com.didi.map.sdk.assistant.orange;

import android.os.Bundle;
import android.view.ViewGroup;

import config.AssistantConfig;

/** The floating voice icon's presenter as the host drives it (made by bridge.AssistantFactory). */
public interface AssistantHandle {
    void onCreate(OrangeParams orangeParams);

    boolean isInitialized();

    void onDestroy();

    void setStatusListener(StatusListener listener);

    int getStatus();

    void onResume();

    void onPause();

    void onShow();

    void onHide();

    void stopVoiceAssist();

    boolean attachKeyboardView(Bundle bundle);

    /** What the host hands over on create: where the icon goes and who hears of it. */
    class OrangeParams {
        private final ViewGroup container;
        private final OrangeViewCallback viewCallback;

        public OrangeParams(ViewGroup container, OrangeViewCallback viewCallback) {
            this.container = container;
            this.viewCallback = viewCallback;
        }

        public ViewGroup getContainer() {
            return container;
        }

        public OrangeViewCallback getViewCallback() {
            return viewCallback;
        }

        public AssistantConfig getAssistantConfig() {
            return AssistantConfig.getInstance();
        }
    }
}
