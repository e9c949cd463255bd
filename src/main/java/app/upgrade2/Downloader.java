package app.upgrade2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a file, or one byte range of it, over HTTP.
 */
public class Downloader {

  /**
   * Gives each download thread its own downloader.
   */
  public interface DownloadThreadFactory {
    Downloader create();
  }

  public static final int TIMEOUT_MS = 15000;

  public HttpURLConnection connection;

  /**
   * Size of the file in bytes, or -1 when the server does not say.
   */
  public long contentLength(String url) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setConnectTimeout(TIMEOUT_MS);
    conn.setReadTimeout(TIMEOUT_MS);
    conn.setRequestMethod("HEAD");
    try {
      int code = conn.getResponseCode();
      if (code / 100 != 2) {
        throw new IOException("HTTP " + code + " for " + url);
      }
      return conn.getContentLengthLong();
    } finally {
      conn.disconnect();
    }
  }

  /**
   * Opens bytes start..end (inclusive) of url; end below 0 reads to the end of the file.
   */
  public InputStream open(String url, long start, long end) throws IOException {
    connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(TIMEOUT_MS);
    connection.setReadTimeout(TIMEOUT_MS);
    if (start > 0 || end >= 0) {
      connection.setRequestProperty("Range", "bytes=" + start + "-" + (end >= 0 ? String.valueOf(end) : ""));
    }
    int code = connection.getResponseCode();
    if (code / 100 != 2 || ((start > 0 || end >= 0) && code != HttpURLConnection.HTTP_PARTIAL)) {
      close();
      throw new IOException("HTTP " + code + " for " + url);
    }
    return connection.getInputStream();
  }

  public void close() {
    if (connection != null) {
      connection.disconnect();
      connection = null;
    }
  }
}
