package app.push;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * 消息消费者接口，用于处理接收到的推送消息。
 *
 * @param <T> 消息类型，必须是 {@link PushMessage} 的子类。
 */
public interface MessageConsumer<T extends PushMessage> {
    /**
     * 处理接收到的消息。
     *
     * @param msg 需要处理的消息，类型为 {@code T}。
     */
    void accept(T msg);
}
