/*
 * Joins the per-worker requests of one download into a single result reported to a
 * DownloadListener on the main thread. Each request ends in finishRequest or reportError, and both
 * drop it from the DownloadQueue. The task counts finishes and, once the count reaches threadSize,
 * renames the temporary file to the APK through FileProvider. reportProgress derives a percentage
 * from the queue's summed progress, and the cancel and error flags stop further callbacks.
 */
package app.upgrade2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {

  public DownloadQueue queue;//下载队列

  public Handler mainHandler = new Handler(Looper.getMainLooper());//主线程handler
  public Executor executor; //在主线程执行回调
  public long lastUpdate;
  public AtomicInteger submitCount = new AtomicInteger(); //已经完成的下载请求数
  public DownloadRequest request;

  public DownloadListener listener; //下载回调接口

  public FileProvider fileProvider; //文件管理接口

  public int threadSize; //线程个数

  public long fileSize; //下载的文件大小

  public volatile boolean errorReported; //是否已经报告错误

  public volatile boolean canceled; //是否取消下载请求

  public DownloadTask(DownloadRequest request, int threadSize, long fileSize, FileProvider
      fileProvider) {
    listener = request.getListener();
    this.request = request;
    this.threadSize = threadSize;
    this.fileSize = fileSize;
    this.fileProvider = fileProvider;
    // Every listener call goes through this executor, which posts to the main looper, so callbacks
    // run on the UI thread in the order they were posted.
    executor = new Executor() {
      @Override public void execute(Runnable command) {
        mainHandler.post(command);
      }
    };
  }

  public void finishRequest(final DownloadRequest request) {
    removeRequest(request);
    final int done = submitCount.incrementAndGet();
    //通知进度更新 100
    notifyProgress(100);
    executor.execute(new Runnable() {
      @Override public void run() {
        // done is captured before posting, so exactly one finishing call sees the count equal
        // threadSize, for example the third of three.
        if (done == threadSize) {
          //所有线程都已执行完毕
          try {
            //将临时文件重命名为下载文件
            listener.onSuccess(fileProvider.rename(request.getFileName()));
          } catch (IOException e) {
            e.printStackTrace();
            // Code 4 is what this path sends when the rename fails.
            listener.onError(e, 4);
          }
        }
      }
    });
  }

  public void cancel() {
    if (canceled) {
      return;
    }

    canceled = true;

    executor.execute(new Runnable() {
      @Override public void run() {
        listener.onCancel();
      }
    });
  }

  public synchronized void reportProgress() {
    if (canceled || errorReported) {
      return;
    }

    long totalProgress = queue.getTotalProgress();
    int progress;
    if (fileSize < 1) {
      progress = 100;
    } else {
      // For example, 2500 of 10000 bytes gives 25. A fileSize below 1 is treated as already
      // complete.
      progress = (int) (totalProgress * 100. / fileSize);
    }
    // Values outside 1 to 100, such as 0 early in a download, are not sent to the listener.
    if (request != null && progress >= 1 && progress <= 100) {
      notifyProgress(progress);
    }
  }

  public void reportError(final DownloadRequest request, final Throwable throwable,
      final int errorCode) {
    removeRequest(request); //移除下载队列中的请求
    // The request is removed before this check, so later failing requests still leave the queue,
    // but only the first error reaches onError.
    if (errorReported) {
      return;
    }

    errorReported = true;

    executor.execute(new Runnable() {
      @Override public void run() {
        listener.onError(throwable, errorCode);
      }
    });
  }

  public void setQueue(DownloadQueue queue) {
    this.queue = queue;
  }

  public final void notifyProgress(final int progress) {
    executor.execute(new Runnable() {
      @Override public void run() {
        listener.onProgress(progress);
      }
    });
  }

  public void removeRequest(DownloadRequest request) {
    if (queue != null) {
      queue.remove(request);
    }
  }
}
