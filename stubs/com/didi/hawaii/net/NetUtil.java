// Stand-in for the hawaii SDK's HTTP helper (com.didi.hawaii.net.NetUtil): plain HttpURLConnection,
// on server.base when it is set (NetRequestManager.buildUrl), like the app's other requests.
package com.didi.hawaii.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.didi.sdk.foundation.net.NetRequestManager;

public final class NetUtil {
    private NetUtil() {
    }

    public static class NetResponse {
        public int code;
        public byte[] bytResponse;
    }

    public static NetResponse doGet(String url) throws Exception {
        return request(url, "GET", null);
    }

    public static NetResponse doPost(String url, byte[] body) throws Exception {
        return request(url, "POST", body);
    }

    private static NetResponse request(String url, String method, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(NetRequestManager.buildUrl(url)).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            NetResponse r = new NetResponse();
            r.code = c.getResponseCode();
            if (r.code / 100 != 2) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                r.bytResponse = buf.toByteArray();
            }
            return r;
        } finally {
            c.disconnect();
        }
    }
}
