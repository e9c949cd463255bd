/*
 * Gzip helpers: compress turns a byte array into gzip bytes in memory, and decompress reads a gzip
 * stream fully into a String. Both close their gzip stream in a finally block and only log a
 * failure of that close, so any other exception still reaches the caller.
 */
package com.didichuxing.apollo.sdk.utils;

import com.didichuxing.apollo.sdk.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;

public class GzipUtil {
    public static byte[] compress(byte[] data) throws Exception {
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzip = null;
        try {
            baos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(baos);
            gzip.write(data);
            // finish writes the remaining compressed data and the gzip trailer into baos; without
            // it, toByteArray would return an incomplete stream.
            gzip.finish();
            return baos.toByteArray();
        } finally {
            if(gzip != null) {
                try{
                    gzip.close();
                }catch (IOException e){
                    LogUtils.log(e.getMessage());
                }
            }
        }
    }

    public static String decompress(InputStream is) throws Exception {
        GZIPInputStream gzip = null;
        try {
            // Closing gzip in the finally block also closes the caller's stream, so the caller
            // must not reuse it afterwards.
            gzip = new GZIPInputStream(is);
            // This IOUtils.toString overload decodes with the platform default charset.
            return IOUtils.toString(gzip);
        } finally {
            if(gzip != null) {
                try{
                    gzip.close();
                }catch (IOException e){
                    LogUtils.log(e.getMessage());
                }
            }
        }
    }
}
