// Stands in for the message-center SDK's subscription record (registration.Subscription): who
// listens for which message class, under which tag, topic and priority, and how a message is
// transformed and consumed.
package registration;

import app.push.MessageConsumer;
import app.push.MessageTransform;

public class Subscription {
    public final Object subscriber;
    public final String tag;
    public final int priority;
    public final String topic;
    public final MessageTransform transform;
    public final MessageConsumer consumer;
    public final Class<?> subscriberMessageClz;

    public Subscription(Object subscriber, String tag, int priority, String topic,
                        MessageTransform transform, MessageConsumer consumer, Class<?> subscriberMessageClz) {
        this.subscriber = subscriber;
        this.tag = tag;
        this.priority = priority;
        this.topic = topic;
        this.transform = transform;
        this.consumer = consumer;
        this.subscriberMessageClz = subscriberMessageClz;
    }
}
