package com.didi.sdk.messagecenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;

import app.push.MessageBinder;
import app.push.MessageConsumer;

/**
 * The message center's subscriptions: bindings made here register in one SubscriptionRegistry;
 * a LifecycleOwner's are released when it is destroyed.
 */
public final class SubscribeCenter implements MessageBinder {

    private static final SubscribeCenter INSTANCE = new SubscribeCenter();

    public final SubscriptionRegistry registry = new SubscriptionRegistry();

    private SubscribeCenter() {
    }

    public static SubscribeCenter getInstance() {
        return INSTANCE;
    }

    /** The target itself consumes the type when it is a MessageConsumer; otherwise nothing binds. */
    @Override
    public void bindType(Object target, Class<? extends PushMessage> messageType) {
        forTarget(target).ofType(messageType).into(target instanceof MessageConsumer ? (MessageConsumer) target : null);
    }

    @Override
    public Binding forTarget(Object target) {
        return new SubscriptionBuilder(target, registry);
    }

    @Override
    public Binding forOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                release(source);
            }
        });
        return forTarget(owner);
    }

    @Override
    public void release(Object target) {
        registry.remove(target);
    }
}
