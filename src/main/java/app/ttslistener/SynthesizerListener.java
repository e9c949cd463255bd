/*
 * Receives lifecycle callbacks from the speech synthesizer: init, the start and finish of each
 * text with its result array, and release.
 */
package app.ttslistener;

import android.content.Context;

public interface SynthesizerListener {
    void onStart(String text, int[] synthesizerResult);
    void onFinish(String text, int[] synthesizerResult);
    void onInit(Context context);
    void onRelease();

    /**
     * Implements every callback as a no-op, for use where a listener is required but no handling
     * is wanted.
     */
    class EmptyListener implements SynthesizerListener {

        @Override
        public void onStart(String text, int[] synthesizerResult) {

        }
        @Override
        public void onFinish(String text, int[] synthesizerResult) {
        }

        @Override
        public void onInit(Context context) {

        }

        @Override
        public void onRelease() {

        }
    }
}
