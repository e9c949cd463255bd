/*
 * Single callback fired when some operation has completed.
 */
package app.assistant2;

public interface OnFinishedListener {
    /**
     * @purpose 完成的回调
     */
    void onFinished();
}
