/*
 * Downloads one byte range of a file over HTTP and writes it into a local file at that range's
 * start position, so several tasks can fill one file in parallel. run builds a Range request and
 * enqueues it on a client made in the constructor. The async callback streams the body into the
 * file, adds to the downloaded counter, reports each buffer to the listener and stores progress
 * through DownloadThreadDao. The failed flag becomes true once the callback ends either way, so
 * callers poll isFailed to learn when the task has finished.
 */
package app.download;

import android.content.Context;

import app.speech.download.DownloadThreadDao;

import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.xiaoju.speech.download.DownloadError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadTask implements Runnable {
    public final String logTag = "DownLoadTask--->";
    /**
     * Bytes read from the response in each loop pass, so one onProgress call never reports more
     * than this.
     */
    public static final int BUFFER_SIZE = 8 * 1024;
    /**
     * 断点下载的文件
     */
    public File file;
    /**
     * 下载文件的 url 地址
     */
    public String url;
    /**
     * 分片大小，既 Range = chunkSize * 1 - chunkSize * 2 - 1
     */
    public long chunkSize;
    /**
     * 该分片的索引
     */
    public int chunkIndex;
    /**
     * 下载的开始位置
     */
    public long startOffset;
    /**
     * 下载进度回调
     */
    public DownloadListener listener;
    /**
     * 上下文
     */
    public Context context;
    /**
     * 已下载的文件长度
     */
    public AtomicLong downloaded;
    /**
     * 下载是否已结束（成功或失败都会置为 true）。
     */
    public AtomicBoolean failed = new AtomicBoolean(false);
    /**
     * 请求工厂
     */
    public RpcServiceFactory rpcServiceFactory;
    /**
     * 网络请求客户端
     */
    public HttpRpcClient httpClient;

    /**
     * 构造器
     *
     * @param listener       下载进度监听
     * @param context        上下文
     * @param url            下载的 url
     * @param cacheFile      下载的文件
     * @param startOffset    开始的偏移位置
     * @param chunkSize      下载的分段长度
     * @param chunkIndex     下载的分段的索引
     */
    public DownloadTask(DownloadListener listener, Context context, String url,
                        File cacheFile, long startOffset, long chunkSize, int chunkIndex) {
        this.listener = listener;
        this.context = context;
        this.file = cacheFile;
        this.url = url;
        this.chunkSize = chunkSize;
        this.chunkIndex = chunkIndex;
        this.startOffset = startOffset;
        // The counter starts at startOffset rather than zero, so getDownloaded and the stored size
        // include bytes written by an earlier run as well as those read now.
        this.downloaded = new AtomicLong(startOffset);
        this.rpcServiceFactory = new RpcServiceFactory(this.context);
        // The client is looked up for the "https" scheme from a factory built on this context, and
        // each task creates its own factory.
        this.httpClient = rpcServiceFactory.getRpcClient("https");
    }

    /**
     * 获得已下载的长度
     */
    public long getDownloaded() {
        return downloaded.get();
    }

    /**
     * 当前任务是否已结束。
     */
    public boolean isFailed() {
        return failed.get();
    }

    @Override
    public void run() {
        // Range的起始地址从 开始偏移位置 + chunkIndex * chunkSize
        long start = startOffset + chunkIndex * chunkSize;
        // Range的结束地址为 chunkSize * (chunkIndex + 1) - 1
        long end = chunkSize * (chunkIndex + 1) - 1;

        // Example: startOffset 0, chunkSize 1000 and chunkIndex 2 give start 2000 and end 2999, so
        // the header reads bytes=2000-2999; HTTP header names are case-insensitive, so "RANGE"
        // works as Range.
        HttpRpcRequest request = new HttpRpcRequest.Builder()
                .url(url)
                .addHeader("RANGE", "bytes=" + start + "-" + end)
                .build();

        // enqueue returns at once, so run ends before any bytes arrive, and the callback below
        // runs later on the client's thread.
        httpClient.newRpc(request).enqueue(new HttpRpc.Callback() {

            @Override
            public void onSuccess(HttpRpcResponse httpResponse) {
                RandomAccessFile tmpAccessFile = null;
                InputStream in = null;
                try {
                    // A server that ignores the range sends the whole file, which must not be
                    // written at this chunk's offset.
                    if (httpResponse.getStatus() != HttpURLConnection.HTTP_PARTIAL) {
                        throw new IOException("HTTP " + httpResponse.getStatus() + " for " + url);
                    }
                    // 随机文件读取流
                    tmpAccessFile = new RandomAccessFile(file, "rwd");
                    int len = -1;
                    byte[] bytes = new byte[BUFFER_SIZE];
                    // Seeking to start puts this chunk's bytes at their own position in the shared
                    // file; writing past the current end makes RandomAccessFile extend the file.
                    tmpAccessFile.seek(start);
                    in = httpResponse.getEntity().getContent();

                    // 开始读取
                    while ((len = in.read(bytes)) != -1) {
                        // Only len bytes are written, because the last read may fill the buffer
                        // only partly.
                        tmpAccessFile.write(bytes, 0, len);
                        // 设置已下载的文件长度
                        downloaded.addAndGet(len);
                        // 回调监听，onProgress
                        listener.onProgress(len);
                        // 将当前的下载长度写入数据库
                        DownloadThreadDao.getInstance().updateDownloadedSize(context, url, chunkIndex, downloaded.get());
                    }
                } catch (Exception e) {
                    // Status, file and stream errors are only printed here; the listener's onError
                    // is called only from onFailure.
                    e.printStackTrace();
                } finally {
                    // 无论成功或失败，任务都已结束
                    failed.set(true);
                    try {
                        if (tmpAccessFile != null) {
                            tmpAccessFile.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpRpcRequest httpRequest, IOException e) {
                // A request that fails at the network level writes no bytes; the flag marks the
                // task as ended and the listener gets NET_ERROR.
                failed.set(true);
                listener.onError(e, DownloadError.NET_ERROR);
            }

        });

    }
}
