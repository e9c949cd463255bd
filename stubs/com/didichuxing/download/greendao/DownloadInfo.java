// Stand-in for the download SDK's greenDAO entity (com.didichuxing.download.greendao.DownloadInfo):
// one download segment's url, byte range and bytes done.
package com.didichuxing.download.greendao;

public class DownloadInfo {
    public String url;
    public long start;
    public long end;
    public long progress;

    public DownloadInfo(String url, long start, long end, long progress) {
        this.url = url;
        this.start = start;
        this.end = end;
        this.progress = progress;
    }
}
