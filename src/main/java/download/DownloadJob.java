/*
 * Declares a runnable download unit with state queries, pause and cancel, plus a Listener that
 * receives preparation, progress, pause, cancel, completion and error events.
 */
package download;

import com.didi.speechsynthesizer.download.DownloadException;

public interface DownloadJob extends Runnable {
    interface Listener {
        void onPrepared();
        void onProgress(long receivedSize, long totalSize);
        void onPaused();
        void onCancelled();
        void onComplete();
        void onError(DownloadException exception);
    }

    boolean isComplete();
    boolean isFailed();
    boolean isPaused();
    boolean isFinished();
    boolean isCanceled();
    @Override
    void run();
    void pause();
    void cancel();
}
