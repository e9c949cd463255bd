/*
 * Fluent binding for one subscriber: ofType collects message classes, transformWith sets the
 * transform, and into (through dispatch) turns each accepted class into Subscription objects
 * registered with the MessageRegistry given at construction. Tags, topic and priority for every
 * class come from a single Lookup that LookupFactory builds. Call ofType and transformWith before
 * into; with no types or a null consumer, into registers nothing.
 */
package com.didi.sdk.messagecenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.push.MessageBinder;
import app.push.MessageConsumer;
import app.push.MessageRegistry;
import app.push.MessageTransform;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.push.manager.DPushType;
import lookup.Lookup;
import lookup.LookupFactory;
import registration.Subscription;
import topic.TopicValidator;

import java.util.HashSet;
import java.util.Set;

public class SubscriptionBuilder implements MessageBinder.Binding {
    /**
     * A set, so calling ofType twice with the same class registers it only once.
     */
    public Set<Class<? extends PushMessage>> messageTypes = new HashSet<>();
    /**
     * Passed into every Subscription; stays null if transformWith was never called.
     */
    public MessageTransform scheduler;
    /**
     * dispatch calls register on it without a null check.
     */
    public MessageRegistry callback;
    public Object subscriber;

    public SubscriptionBuilder(@NonNull Object target, MessageRegistry callback) {
        this.subscriber = target;
        this.callback = callback;
    }

    @Override
    public MessageBinder.Binding ofType(Class<? extends PushMessage> messageType) {
        messageTypes.add(messageType);
        return this;
    }

    public final void dispatch(MessageConsumer observer) {

        if (messageTypes.isEmpty()) {
            return;
        }

        if (null == observer) {
            return;
        }

        // created from the first message type and reused for the others
        Lookup tagLookup = null;

        for (Class<? extends PushMessage> clz : messageTypes) {

            if (tagLookup == null) {
                // Built from whichever class the HashSet yields first, since its order is
                // unspecified; that one lookup is then asked about every class.
                tagLookup = LookupFactory.create(clz);
            }

            Set<String> recognizedTags = tagLookup.getTags(clz);
            String recognizedTopic = tagLookup.getTopic(clz);
            int recognizedPriority = tagLookup.getPriority(clz);

            // A class failing the check is skipped silently while the remaining classes still
            // register.
            if (!shouldDispatch(recognizedTags, recognizedTopic, recognizedPriority)) {
                continue;
            }

            if(recognizedTags != null && !recognizedTags.isEmpty()) {
                // One Subscription per non-empty tag: a class tagged {a, b} registers twice, and a
                // class whose only tag is "" registers nothing.
                for (String tag : recognizedTags) {
                    if (!TextUtils.isEmpty(tag)) {
                        Subscription subscription = new Subscription(subscriber, tag, recognizedPriority, recognizedTopic,
                                scheduler, observer, clz);
                        callback.register(subscriber, subscription);
                    }
                }
            } else {
                // Untagged types register once under the empty tag, with the transform set by
                // transformWith.
                Subscription subscription = new Subscription(subscriber, "", recognizedPriority, recognizedTopic,
                        scheduler, observer, clz);
                callback.register(subscriber, subscription);
            }
        }
    }

    // A topic is required; priority and Tencent push types also need tags, other topics must pass validation.
    public final boolean shouldDispatch(Set<String> recognizedTags, String recognizedTopic, int recognizedPriority) {
        boolean hasTopic = !TextUtils.isEmpty(recognizedTopic);
        boolean hasTag = (recognizedTags != null && !recognizedTags.isEmpty());
        // Example: a topic with priority 2 and no tags gives false; a topic with priority 0 that
        // is not the Tencent type goes to TopicValidator. A null or empty topic is rejected before
        // priority is looked at.
        boolean shouldUsePriorityPush = recognizedPriority > 0;

        if (!hasTopic) {
            return false;
        } else if (shouldUsePriorityPush) {
            return hasTag;
        } else if (TextUtils.equals(recognizedTopic, DPushType.TENCENT_PUSH.getName())) {
            return hasTag;
        } else {
            return TopicValidator.isValid(recognizedTopic);
        }
    }

    @Override
    public void into(MessageConsumer observer) {
        // Nothing here marks the builder used, so a second call registers the same types again.
        dispatch(observer);
    }

    @Override
    public MessageBinder.Binding transformWith(MessageTransform transform) {
        this.scheduler = transform;
        return this;
    }
}
