// Stands in for the message-center SDK's topic check (topic.TopicValidator): a topic is valid
// when it names one of the SDK's push channels.
package topic;

import com.didi.sdk.push.manager.DPushType;

public final class TopicValidator {

    private TopicValidator() {
    }

    public static boolean isValid(String topic) {
        for (DPushType type : DPushType.values()) {
            if (type.getName().equals(topic)) {
                return true;
            }
        }
        return false;
    }
}
