/*
 * Carries one download's URL, target name, listener and progress interval, plus per-worker state
 * set later: a byte range, a file, a DownloadInfo and a cancel flag. Builder fills the first four
 * fields and defaults the interval. copy makes a request that shares URL, listener, task, interval
 * and name but has no range, file or info, so each copy must be given its own.
 */
package app.upgrade2;

import java.io.File;

import com.didichuxing.download.greendao.DownloadInfo;

public class DownloadRequest implements Comparable<DownloadRequest> {

  public String url; //下载的文件链接
  public String fileName;//md5
  public DownloadListener listener;//下载请求监听
  public DownloadTask task; //下载的任务
  public int progressInterval; //更新间隔
  public File file;
  public DownloadInfo info;
  public long startPosition;
  public long endPosition;
  /**
   * Volatile, so a cancel set by cancelAll on one thread is seen by a worker thread calling
   * isCanceled.
   */
  public volatile boolean canceled=false;

  public DownloadRequest(Builder builder) {
    this.url = builder.url;
    this.listener =builder.listener;
    this.progressInterval =builder.progressInterval;
    this.fileName = builder.md5;
  }

  /**
   * Only the shared fields are copied, so canceled starts false and the range, file and info start
   * at their defaults.
   */
  public DownloadRequest(DownloadRequest other){
    this.url = other.url;
    this.listener =other.listener;
    this.task = other.task;
    this.progressInterval = other.progressInterval;
    this.fileName =other.fileName;
  }

  public DownloadRequest copy(){
    return new DownloadRequest(this);
  }

  public void cancel(){
    canceled = true;
  }

  public boolean isCanceled() {
    return canceled;
  }

  public long getStartPosition() {
    return startPosition;
  }

  public long getEndPosition() {
    return endPosition;
  }

  public void setStartPosition(long startPosition){
    this.startPosition =startPosition;
  }

  public void setEndPosition(long endPosition){
    this.endPosition = endPosition;
  }

  public DownloadInfo getInfo(){
    return info;
  }

  public void setInfo(DownloadInfo info){
    this.info =info;
  }

  public int getProgressInterval() {
    return progressInterval;
  }

  public void setProgressInterval(int progressInterval) {
    this.progressInterval = progressInterval;
  }

  public DownloadTask getTask() {
    return task;
  }

  public File getFile() {
    return file;
  }

  public void setFile(File file) {
    this.file = file;
  }

  public DownloadListener getListener() {
    return listener;
  }

  public String getUrl() {
    return url;
  }

  @Override public int compareTo(DownloadRequest another) {
    // Always returns 1, so the priority queue gets no ordering from the requests' content.
    return 1;
  }

  public String getFileName() {
    return fileName;
  }

  public void setTask(DownloadTask task) {
    this.task = task;
  }


  //构建器

  public static class Builder{
    public String url;
    public String md5;
    public DownloadListener listener;
    public int progressInterval;

    public Builder(){

    }

    public Builder url(String url){
      this.url = url;
      return this;
    }

    public Builder md5(String md5){
      this.md5 =md5;
      return this;
    }

    public Builder listener(DownloadListener listener){
      this.listener = listener;
      return this;
    }

    public Builder progressInterval(int interval){
      this.progressInterval = interval;
      return this;
    }

    public DownloadRequest build(){
      // 0 means unset here, so an explicit 0 also becomes 100, while any other value passes
      // through unchanged.
      if (progressInterval==0){
        progressInterval = 100; //默认更新间隔为100
      }
      return new DownloadRequest(this);
    }

  }
}
