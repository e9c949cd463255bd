// Stand-in for the upload SDK's stream type com.squareup.okhttp.internal.io.OkInputStream (not in
// any served OkHttp release): an InputStream over the bytes to upload.
package com.squareup.okhttp.internal.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public class OkInputStream extends FilterInputStream {
    public OkInputStream(InputStream in) {
        super(in);
    }
}
