package app.assistant;

/**
 * Every hook is a no-op, so hosts override only the events they need.
 */
public class HostCallback {

    /**
     * 播放状态变更
     *
     * @param playState true:正在播放    false:播放空闲
     */
    public void onPlayStateChanged(boolean playState) {
    }

    /**
     * 开始播报
     */
    public void onStart() {
    }

    /**
     * 播报异常
     */
    public void onError() {
    }

    /**
     * 进度回调
     *
     * @param progress 进度
     */
    public void onProgress(int progress) {
    }

    /**
     * 结束播报
     */
    public void onFinish() {
    }

    /**
     * 取消播报
     */
    public void onCancel() {
    }

    /**
     * Null by default, meaning the host supplies no text.
     */
    public String getResultText() {
        return null;
    }

    /**
     * 自动播放状态变更
     */
    public void onAutoPlayChanged(boolean isAutoPlay) {

    }
}
