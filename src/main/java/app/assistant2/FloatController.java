package app.assistant2;

/**
 * Timer lifecycle for the float view; pause and resume keep the current loop, while reset begins a
 * new one.
 */
public interface FloatController {
    /**
     * @purpose 启动定时器
     */
    void start();

    /**
     * @purpose 停止定时器
     */
    /** The assistant's pause stops the engine and the recorder (its log says stopVoiceAssistant). */
    default void stop() {
        pause();
    }

    /**
     * @purpose 暂停定时器
     */
    void pause();

    /**
     * @purpose 继续定时器
     */
    void resume();

    /**
     * @purpose 新一轮loop
     */
    void reset();

    /**
     * @purpose 刷新
     */
    void refresh();

    /**
     * @purpose 更新
     */
    void update();

    /**
     * @purpose 销毁
     */
    void destroy();

    /**
     * @purpose 设置是否锁定
     */
    void setLocked(boolean lock);

    void multiTurnWakeUp();
}
