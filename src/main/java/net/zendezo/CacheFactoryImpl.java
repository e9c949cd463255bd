/*
 * Supplies CacheDownloader instances backed by a DownloadManager. Each create call builds a new
 * inner DownloaderProxy, which builds its own manager from the stored Context and a new
 * DownloadDao, then passes every interface call to that manager unchanged.
 */
package net.zendezo;

import android.content.Context;

import app.upgrade2.DownloadManager;
import app.upgrade2.DownloadRequest;

import com.didichuxing.download.greendao.DownloadDao;

import java.io.File;

public class CacheFactoryImpl implements CacheFactory {
    public Context context;

    public CacheFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public CacheDownloader create() {
        return new DownloaderProxy(context);
    }


    /**
     * Declared as an inner class, so each proxy keeps a reference to the factory that created it
     * as well as to its manager.
     */
    public class DownloaderProxy implements CacheDownloader {
        public DownloadManager downloader;

        public DownloaderProxy(Context context) {
            downloader = new DownloadManager.Builder().setContext(context).setDao(new
                    DownloadDao(context)).build();
        }

        @Override
        public void clear() {
            downloader.clear();
        }

        @Override
        public File getFile(String url) {
            return downloader.getFile(url);
        }

        @Override
        public void submit(DownloadRequest request) {
            downloader.submit(request);
        }

        @Override
        public void release() {
            downloader.release();
        }

    }
}
