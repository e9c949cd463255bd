package com.didi.sdk.business.api;

/**
 * Messages for the home screen's message area (app.bridge.PushMessageSender).
 */
public interface HomeMsgApi {

    void onPushMsg(Object msg);

    void showActionMsg(String msgId, int msgType, int msgSubType, String title, String content, String source,
                       String btnText, String btnUrl, boolean isNativeBtnUrl);

    void sendDisappearMsg(String msgId, int msgType, int msgSubType, String targetMsgId);
}
