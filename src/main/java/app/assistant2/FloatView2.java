package app.assistant2;

/**
 * Float bubble view driven by the assistant; state values passed to setState are defined by the
 * implementation.
 */
public interface FloatView2 {

    /**
     * @purpose 设置小滴提示气泡是否显示
     */
    void setVisible(boolean visible);

    /**
     * @purpose 显示小滴提示气泡
     */
    void show();

    /**
     * @purpose 关闭小滴浮层服务
     */
    void hide();

    /**
     * @purpose 判断气泡是否正在显示
     */
    boolean isShowing();

    /**
     * @purpose 设置主题显示文本
     */
    void setTitle(String title);

    /**
     * @purpose 设置气泡内容，用于气泡显示引导文案
     */
    void showText(String type, String text);

    /**
     * @purpose 根据状态设置小滴动画和呼吸灯
     */
    void setState(int state);

    /**
     * @purpose 设置气泡是否可以响应事件
     */
    void setClickable(boolean clickable);

    /**
     * @purpose 设置小滴提示气泡是否显示
     */
    void setVisibleWithCallback(boolean visible, OnFinishedListener listener);

    /**
     * Percent scale, whether 0 to 1 or 0 to 100, is set by the implementation.
     */
    void setProgress(float percent);

    /** Shows the assistant woken (locked: by hand); done is told when the greeting has played. */
    void wakeUp(boolean locked, PlayDoneCallback done);

    void setInCall(boolean inCall);

    void setPermissionForbidden(boolean forbidden);
}
