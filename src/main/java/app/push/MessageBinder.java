package app.push;

import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * MessageBinder 是一个接口，用于将目标与消息类型进行绑定。
 * 通过该接口，可以指定消息的转换逻辑和消息的处理逻辑。
 */
public interface MessageBinder {

    /**
     * 将目标与消息类型进行绑定。
     *
     * @param target 目标对象，表示消息的接收者。
     * @param messageType 消息类型，表示需要绑定的消息类型。
     */
    void bindType(Object target, Class<? extends PushMessage> messageType);

    /**
     * 为指定的目标创建一个绑定实例。
     * 通过该方法可以获取一个 {@link Binding} 实例，用于进一步配置消息的绑定逻辑。
     *
     * @param target 目标对象，表示消息的接收者。
     * @return 返回一个 {@link Binding} 实例，用于配置消息的绑定逻辑。
     */
    Binding forTarget(Object target);

    /**
     * 为指定的生命周期持有者创建一个绑定实例。
     *
     * @param owner 生命周期持有者，表示消息的接收者。
     * @return 返回一个 {@link Binding} 实例，用于配置消息的绑定逻辑。
     */
    Binding forOwner(LifecycleOwner owner);

    /**
     * 释放目标与消息的绑定。
     *
     * @param target 目标对象，表示需要释放绑定的目标。
     */
    void release(Object target);

    /**
     * Builder returned by forTarget and forOwner. Calls chain through ofType and transformWith,
     * and into() ends the chain because it returns void.
     */
    interface Binding {

        /**
         * 指定需要绑定的消息类型。
         *
         * @param messageType 消息类型，表示需要绑定的消息类型。
         * @return 返回一个 {@link Binding} 实例，用于链式调用。
         */
        Binding ofType(Class<? extends PushMessage> messageType);

        /**
         * 指定消息的处理逻辑。
         *
         * @param consumer 消息消费者，表示消息的处理逻辑。
         */
        void into(MessageConsumer consumer);

        /**
         * 指定消息的转换逻辑。
         *
         * @param transform 消息转换逻辑，表示如何将输入的消息转换为输出的消息。
         * @return 返回一个 {@link Binding} 实例，用于链式调用。
         */
        Binding transformWith(MessageTransform transform);
    }
}
