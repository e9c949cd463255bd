package app.upgrade2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.download.greendao.DownloadDao;
import com.didichuxing.download.greendao.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a file in segments over a DownloadQueue into LocalFileProvider's folder; a file
 * already there with the request's md5 is handed back without downloading.
 */
public class DownloadManager {

  public static final int THREAD_COUNT = 3;
  public static final int ERROR_NO_SPACE = 1;
  public static final int ERROR_IO = 2;
  public static final int ERROR_NO_STORAGE = 3;

  public Context context;
  public DownloadDao dao;
  public LocalFileProvider fileProvider;
  public DownloadQueue queue;
  public Map<String, File> files = new HashMap<>();
  public ExecutorService executor = Executors.newSingleThreadExecutor();
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  public DownloadManager(Builder builder) {
    this.context = builder.context;
    this.dao = builder.dao;
    this.fileProvider = LocalFileProvider.getInstance();
    if (!fileProvider.isAvailable()) {
      fileProvider.init(context);
    }
    queue = new DownloadQueue(THREAD_COUNT, new Downloader.DownloadThreadFactory() {
      @Override public Downloader create() {
        return new Downloader();
      }
    }, dao, context);
    queue.start();
  }

  public void submit(final DownloadRequest request) {
    if (queue.isDuplicate(request)) {
      return;
    }
    executor.execute(new Runnable() {
      @Override public void run() {
        prepare(request);
      }
    });
  }

  public void prepare(final DownloadRequest request) {
    final DownloadListener listener = request.getListener();
    final File done = fileProvider.getVerifiedApkFile(request.getFileName());
    if (done != null) {
      files.put(request.getUrl(), done);
      mainHandler.post(new Runnable() {
        @Override public void run() {
          listener.onSuccess(done);
        }
      });
      return;
    }
    try {
      if (!fileProvider.isAvailable()) {
        throw new DownloadError(ERROR_NO_STORAGE, "no download folder");
      }
      long size = new Downloader().contentLength(request.getUrl());
      if (!fileProvider.hasSpaceFor(size)) {
        throw new DownloadError(ERROR_NO_SPACE, "not enough space for " + size);
      }
      File temp = fileProvider.getTempFile(request.getFileName());
      int parts = size > 0 ? THREAD_COUNT : 1;
      DownloadTask task = new DownloadTask(request, parts, size, fileProvider) {
        @Override public void finishRequest(DownloadRequest part) {
          super.finishRequest(part);
          if (submitCount.get() == threadSize) {
            files.put(request.getUrl(), new File(DownloadManager.this.fileProvider.directory, request.getFileName() + FileProvider.APK));
          }
        }
      };
      request.setTask(task);
      long step = size > 0 ? size / parts : 0;
      for (int i = 0; i < parts; i++) {
        DownloadRequest part = request.copy();
        part.setTask(task);
        part.setFile(temp);
        part.setStartPosition(i * step);
        part.setEndPosition(size > 0 ? (i == parts - 1 ? size - 1 : (i + 1) * step - 1) : -1);
        part.setInfo(new DownloadInfo(part.getUrl(), part.getStartPosition(), part.getEndPosition(), 0));
        queue.add(part);
      }
    } catch (final IOException e) {
      final int code = e instanceof DownloadError ? ((DownloadError) e).code : ERROR_IO;
      mainHandler.post(new Runnable() {
        @Override public void run() {
          listener.onError(e, code);
        }
      });
    }
  }

  public File getFile(String url) {
    return files.get(url);
  }

  public void clear() {
    files.clear();
    File[] all = fileProvider.directory == null ? null : fileProvider.directory.listFiles();
    if (all != null) {
      for (File f : all) {
        f.delete();
      }
    }
  }

  public void release() {
    queue.cancelAll();
    queue.stopThreads();
    executor.shutdownNow();
  }

  public static class DownloadError extends IOException {
    public final int code;

    public DownloadError(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  public static class Builder {
    public Context context;
    public DownloadDao dao;

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setDao(DownloadDao dao) {
      this.dao = dao;
      return this;
    }

    public DownloadManager build() {
      return new DownloadManager(this);
    }
  }
}
