/*
 * Declares a runnable download task that reports its connection state and can be paused or
 * cancelled; Callback2 receives start, pause, progress with the open URLConnection, errors and
 * completion.
 */
package download;

import com.didi.speechsynthesizer.download.DownloadException;

import java.net.URLConnection;

public interface DownloadTask extends Runnable {
    interface Callback2 {
        void onStarted();
        void onPaused();
        void onProgress(URLConnection connection, long completedSize, long totalSize, boolean reset);
        void onError(DownloadException exception);
        void onComplete();
    }

    boolean isPaused();
    boolean isFinished();
    boolean isConnecting();
    boolean isConnected();
    boolean isCanceled();

    @Override
    void run();
    void pause();

    void cancel();
}
