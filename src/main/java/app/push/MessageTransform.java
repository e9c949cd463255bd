package app.push;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * 消息转换接口，用于将一种推送消息类型转换为另一种类型。
 *
 * @param <I> 输入消息类型，必须是 {@link PushMessage} 的子类。
 * @param <O> 输出消息类型，必须是 {@link PushMessage} 的子类。
 */
public interface MessageTransform<I extends PushMessage, O extends PushMessage> {
    /**
     * Turns one message into another type. The result is passed on in place of the input.
     */
    O transform(I value);
}
