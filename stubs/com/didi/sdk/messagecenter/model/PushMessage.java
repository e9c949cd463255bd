// Stands in for the message-center SDK's message base class
// (com.didi.sdk.messagecenter.model.PushMessage): every typed message a subscriber binds to.
package com.didi.sdk.messagecenter.model;

public class PushMessage {
}
