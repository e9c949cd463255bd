// Stands in for the message-center SDK's live subscription (delivery.SubscriptionWrapper):
// delivers messages to its subscription's consumer (through its transform) until disposed.
package delivery;

import com.didi.sdk.messagecenter.model.PushMessage;

import registration.Subscription;

public class SubscriptionWrapper {
    public volatile Subscription subscription;

    public SubscriptionWrapper(Subscription subscription) {
        this.subscription = subscription;
    }

    /** False once disposed. */
    @SuppressWarnings("unchecked")
    public boolean deliver(PushMessage message) {
        Subscription s = subscription;
        if (s == null || s.consumer == null) {
            return false;
        }
        PushMessage out = s.transform != null ? s.transform.transform(message) : message;
        s.consumer.accept(out);
        return true;
    }

    public void dispose() {
        subscription = null;
    }

    public boolean isDisposed() {
        return subscription == null;
    }
}
