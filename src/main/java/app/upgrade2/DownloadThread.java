package app.upgrade2;

import android.content.Context;

import com.didichuxing.download.greendao.DownloadDao;
import com.didichuxing.download.greendao.DownloadInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Takes segment requests from the queue and writes each one's byte range into the task's temp
 * file at its offset, reporting progress, completion or failure to the request's task.
 */
public class DownloadThread extends Thread {

  public static final int ERROR_IO = 2;

  public PriorityBlockingQueue<DownloadRequest> queue;
  public Downloader.DownloadThreadFactory factory;
  public DownloadDao dao;
  public Context context;
  public volatile boolean quit;

  public DownloadThread(PriorityBlockingQueue<DownloadRequest> queue,
      Downloader.DownloadThreadFactory factory, int index, DownloadDao dao, Context context) {
    super("UpgradeDownload-" + index);
    this.queue = queue;
    this.factory = factory;
    this.dao = dao;
    this.context = context;
  }

  public void quit() {
    quit = true;
    interrupt();
  }

  @Override public void run() {
    while (!quit) {
      DownloadRequest request;
      try {
        request = queue.take();
      } catch (InterruptedException e) {
        if (quit) {
          return;
        }
        continue;
      }
      download(request);
    }
  }

  public void download(DownloadRequest request) {
    DownloadTask task = request.getTask();
    if (request.isCanceled()) {
      task.removeRequest(request);
      return;
    }
    DownloadInfo info = request.getInfo();
    if (info == null) {
      info = new DownloadInfo(request.getUrl(), request.getStartPosition(), request.getEndPosition(), 0);
      request.setInfo(info);
    }
    Downloader downloader = factory.create();
    RandomAccessFile out = null;
    try {
      InputStream in = downloader.open(request.getUrl(), request.getStartPosition() + info.progress,
          request.getEndPosition());
      out = new RandomAccessFile(request.getFile(), "rw");
      out.seek(request.getStartPosition() + info.progress);
      byte[] buffer = new byte[8192];
      long lastReport = 0;
      int n;
      while ((n = in.read(buffer)) != -1) {
        if (request.isCanceled()) {
          task.removeRequest(request);
          return;
        }
        out.write(buffer, 0, n);
        info.progress += n;
        long now = System.currentTimeMillis();
        if (now - lastReport >= request.getProgressInterval()) {
          lastReport = now;
          dao.insertOrReplace(info);
          task.reportProgress();
        }
      }
      dao.delete(info);
      task.finishRequest(request);
    } catch (IOException e) {
      dao.insertOrReplace(info);
      task.reportError(request, e, ERROR_IO);
    } finally {
      downloader.close();
      if (out != null) {
        try {
          out.close();
        } catch (IOException ignored) {
        }
      }
    }
  }
}
