/*
 * Keeps two indexes under the instance lock: per message class, a copy-on-write list of
 * SubscriptionWrapper, and per subscriber, the list of classes it registered. register adds to
 * both; remove walks a subscriber's classes, drops and disposes its wrappers, then forgets the
 * subscriber; isListening does the same for one class. The copy-on-write lists let a type's
 * subscriptions be iterated while entries are being removed.
 */
package com.didi.sdk.messagecenter;

import com.didi.sdk.messagecenter.model.PushMessage;

import app.push.MessageRegistry;
import delivery.SubscriptionWrapper;
import registration.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscriptionRegistry implements MessageRegistry {

    public final Map<Class<? extends PushMessage>, CopyOnWriteArrayList<SubscriptionWrapper>> subscriptionsByType;

    /**
     * One entry per register call: registering the same subscriber for the same class twice adds
     * two wrappers and lists the class twice.
     */
    public final Map<Object, List<Class<? extends PushMessage>>> typesBySubscriber;

    public SubscriptionRegistry() {
        subscriptionsByType = new HashMap<>();
        typesBySubscriber = new HashMap<>();
    }

    @Override
    public synchronized void register(Object subscriber, Subscription subscription) {
        Class<?> messageType = subscription.subscriberMessageClz;

        CopyOnWriteArrayList<SubscriptionWrapper> subscriptions = subscriptionsByType.get(messageType);
        if (null == subscriptions) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionsByType.put((Class<? extends PushMessage>) messageType, subscriptions);
        }

        subscriptions.add(new SubscriptionWrapper(subscription));

        List<Class<? extends PushMessage>> subscribedEvents = typesBySubscriber.get(subscriber);
        if (null == subscribedEvents) {
            subscribedEvents = new ArrayList<>();
            typesBySubscriber.put(subscriber, subscribedEvents);
        }
        // Duplicates are kept, so a class can appear more than once here; isListening removes only
        // its first occurrence.
        subscribedEvents.add((Class<? extends PushMessage>) messageType);
    }

    /**
     * Matches by reference, removing and disposing every wrapper that belongs to this subscriber
     * in one class's list while other subscribers' wrappers stay.
     */
    public final void removeSubscriptionsOf(Object subscriber, Class<?> subscriberMessage) {
        List<SubscriptionWrapper> subscriptions = subscriptionsByType.get(subscriberMessage);
        if (subscriptions != null) {
            for (int i = 0, size = subscriptions.size(); i < size; i++) {
                SubscriptionWrapper subscription = subscriptions.get(i);

                if (subscription.subscription != null && subscription.subscription.subscriber == subscriber) {
                    // Removal shifts later entries left, so i and size step back to re-check the
                    // same index. Example: size 3 with a match at 1 means index 1 is checked again
                    // with size 2.
                    subscriptions.remove(i);
                    subscription.dispose();
                    i--;
                    size--;
                }
            }
        }
    }

    @Override
    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    @Override
    public synchronized boolean isListening(Object subscriber, Class<? extends PushMessage> subscriberMessage) {
        List<Class<? extends PushMessage>> subscriptionsMessages = typesBySubscriber.get(subscriber);
        if (subscriptionsMessages != null) {
            subscriptionsMessages.remove(subscriberMessage);

            removeSubscriptionsOf(subscriber, subscriberMessage);

            if (subscriptionsMessages.isEmpty()) {
                typesBySubscriber.remove(subscriber);
            }

            return true;
        } else {
            new StringBuilder().append("Subscriber to unregister was not registered :").append(subscriber.getClass());
            // An unknown subscriber returns false and nothing changes.
            return false;
        }
    }

    @Override
    public synchronized boolean remove(Object subscriber) {
        // Cleans every listed class, so a class listed twice is just scanned twice; afterwards
        // isRegistered is false for this subscriber.
        List<Class<? extends PushMessage>> subscriptionsMessages = typesBySubscriber.get(subscriber);
        if (subscriptionsMessages != null) {
            for (Class<?> messageType : subscriptionsMessages) {
                removeSubscriptionsOf(subscriber, messageType);
            }
            typesBySubscriber.remove(subscriber);
            return true;
        } else {
            new StringBuilder().append("Subscriber to unregister was not registered :").append(subscriber.getClass());
            return false;
        }
    }
}
