/*
 * Receives download lifecycle events: preparation, start, progress with a percent, progress
 * updates that may reset, pause, resume, warnings, errors, completion and cancellation.
 */
package download;

import com.didi.speechsynthesizer.download.DownloadException;

public interface DownloadListener {
    void onPrepared();
    void onProgress(long completedSize, long totalSize, int percent);
    void onProgressUpdate(long completedSize, long totalSize, boolean reset);
    void onPaused();
    void onResumed();
    void onWarning(DownloadException warning);
    void onError(DownloadException error);
    void onComplete();
    void onCancelled();
    void onStarted();
}
