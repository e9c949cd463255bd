/*
 * Download callbacks: byte progress, the saved local path, or a failure with code.
 */
package app.assistant2;

public interface DownloadListener {

    void onComplete(String url, String localPath);

    void onError(Exception e, int errorCode);

    void onProgress(long soFarBytes, long totalBytes);
}
