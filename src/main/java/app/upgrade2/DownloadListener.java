package app.upgrade2;

import java.io.File;

/**
 * Told about one download on the main thread: progress 0..100, then success, error or cancel.
 */
public interface DownloadListener {
  void onProgress(int progress);

  void onSuccess(File file);

  void onError(Throwable throwable, int errorCode);

  void onCancel();
}
