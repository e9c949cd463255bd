/*
 * Holds download requests in two places: a priority blocking queue handed to a fixed set of
 * DownloadThread workers, and a lock-guarded set of active requests used for progress totals,
 * cancellation and duplicate checks. add puts a request in both and links its task back to this
 * queue, while remove drops it only from the set. start must be called to create the workers, and
 * it can be called again because it first quits any existing ones.
 */
package app.upgrade2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

import com.didichuxing.download.greendao.DownloadDao;
import util.Logger;

public class DownloadQueue {

  public static final String TAG = "UpgradeSDK_RequestQueue";

  public Context context;

  public DownloadDao dao;

  public Downloader.DownloadThreadFactory factory;

  public DownloadThread[] threads; // 线程数组

  public Set<DownloadRequest> requests = new HashSet<>();

  public DownloadQueue(int threadCount, Downloader.DownloadThreadFactory factory, DownloadDao dao,
      Context context) {
    // The array length fixes the worker count, and slots stay null until start runs, which
    // stopThreads allows for.
    threads = new DownloadThread[threadCount];
    this.dao = dao;
    this.factory = factory;
    this.context = context;
  }

  public PriorityBlockingQueue<DownloadRequest> pendingRequests =
      new PriorityBlockingQueue<DownloadRequest>(4);

  public void add(DownloadRequest request) {
    pendingRequests.add(request);
    // Only the set needs this lock, because PriorityBlockingQueue is itself thread-safe.
    synchronized (requests) {
      requests.add(request);
    }
    request.getTask().setQueue(this);
  }

  /**
   * 在请求任务失败或者完成时，remove请求
   */
  public void remove(DownloadRequest request) {
    synchronized (requests) { //从请求集合中移除该请求
      Logger.d(TAG, "移除下载任务" + requests.remove(request) + " " + request);
    }
  }

  public void stopThreads() {
    for (DownloadThread thread : threads) {
      if (thread != null) {
        thread.quit();
      }
    }
  }

  public void start() {
    stopThreads();
    DownloadThread downloadThread;
    for (int i = 0; i < threads.length; i++) {
      // Each worker gets the same shared pending queue and its own index i.
      downloadThread = new DownloadThread(pendingRequests, factory, i, dao, context);
      threads[i] = downloadThread;
      downloadThread.start();
    }
  }

  public long getTotalProgress() {
    if (requests.size() == 0) {
      return 0;
    }
    synchronized (requests) {
      //使用单独的变量防止在for循环时发生ConcurrentModificationException异常
      List<DownloadRequest> copy = new ArrayList<>(requests);
      long progress = 0;
      for (DownloadRequest request : copy) {
        if (request != null) {
          // Adds up each request's DownloadInfo.progress, so two requests at 300 and 500 give 800.
          // DownloadTask turns this total into a percentage.
          progress += request.getInfo().progress;
        }
      }
      return progress;
    }
  }

  public void cancelAll() {
    Logger.d(TAG, "取消" + requests.size() + "个下载任务");

    synchronized (requests) {
      List<DownloadRequest> copy = new ArrayList<>(requests);
      for (DownloadRequest request : copy) {
        // This only flags each request, and entries still waiting in the pending queue stay there.
        request.cancel();
      }
      requests.clear();
    }
  }

  /**
   * 检测下载队列中是否有重复的请求
   */
  public boolean isDuplicate(DownloadRequest request) {
    List<DownloadRequest> copy;
    synchronized (requests) {
      copy = new ArrayList<>(requests);
    }
    for (DownloadRequest item : copy) {
      if (item != null) {
        // This is a suffix match, so a new URL ending in an existing request's URL counts as a
        // duplicate, as does an identical URL.
        if (request.getUrl().endsWith(item.getUrl())) {
          return true;
        }
      }
    }
    return false;
  }
}
