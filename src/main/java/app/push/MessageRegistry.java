package app.push;

import com.didi.sdk.messagecenter.model.PushMessage;

import registration.Subscription;

/**
 * 消息注册中心接口。
 *
 * <p>支持以下操作：
 * <ul>
 *   <li>为目标对象注册消息处理器。</li>
 *   <li>检查目标对象是否正在监听特定类型的消息。</li>
 *   <li>检查目标对象是否已注册（不推荐使用）。</li>
 *   <li>移除目标对象的注册。</li>
 * </ul>
 */
public interface MessageRegistry {
    /**
     * 为目标对象注册一个消息处理器。
     *
     * @param target  目标对象。
     * @param handler 消息处理器。
     */
    void register(Object target, Subscription handler);

    /**
     * 检查指定目标对象是否已注册。
     *
     * <p>建议使用 {@link #isListening(Object, Class)} 方法替代。
     *
     * @param target 目标对象。
     * @return 如果目标对象已注册，则返回 {@code true}，否则返回 {@code false}
     */
    @Deprecated
    boolean isRegistered(Object target);

    /**
     * 检查指定目标对象是否正在监听特定类型的消息。
     *
     * @param target      目标对象。
     * @param messageType 消息类型，必须是 {@link PushMessage} 的子类。
     * @return 如果目标对象正在监听该类型的消息，则返回 {@code true}，否则返回 {@code false}。
     */
    boolean isListening(Object target, Class<? extends PushMessage> messageType);

    /**
     * 移除目标对象的注册。
     *
     * @param target 目标对象。
     * @return 如果成功移除，则返回 {@code true}，否则返回 {@code false}。
     */
    boolean remove(Object target);
}
