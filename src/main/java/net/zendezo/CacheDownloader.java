/*
 * Contract to submit downloads, find a URL's file, clear and release.
 */
package net.zendezo;

import app.upgrade2.DownloadRequest;

import java.io.File;

public interface CacheDownloader {
    void clear();

    File getFile(String url);

    void submit(DownloadRequest request);

    void release();
}
