/*
 * Builds a lookup table once, at class load, that maps each subscriber class to its EventBus
 * subscriber info. That info names each handler method and the event type it takes. EventBus calls
 * getSubscriberInfo on this index to find handlers for a registered class.
 */
package assistant.event;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import app.assistant2.NaviAssistManager;
import app.login2.LoginInfo;
import app.login2.MultiTurnFinishEvent;

public class EventSubscriberIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to also check the superclass for handlers.
        putIndex(new SimpleSubscriberInfo(VoiceManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMultiTurnFinishEvent", MultiTurnFinishEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(NaviAssistManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("actionExecuteResult", ActionResultEvent.class),
            new SubscriberMethodInfo("needRestart", RestartEvent.class),
            new SubscriberMethodInfo("needMultiTurn", NeedMultiTurnEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(BaseOrangePresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAssistantAccountEvent", LoginInfo.class),
        }));

    }

    /**
     * Adds or replaces the entry keyed by the subscriber class, so a second entry for the same
     * class overwrites the first.
     */
    public static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not registered in the static block.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
