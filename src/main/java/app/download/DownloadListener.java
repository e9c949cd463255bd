package app.download;

import com.xiaoju.speech.download.DownloadError;

/**
 * Told about one chunk download: each block of bytes written, and a failure.
 */
public interface DownloadListener {

    void onProgress(int length);

    void onError(Exception e, DownloadError error);
}
