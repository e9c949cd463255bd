// Stand-in for the speech resource SDK's downloader (com.didi.speech.res.download.SpeechResDownloadManager):
// fetches the listed resources over HTTP into the SpeechResSP folder on one background thread; a type
// with no listed URL is not downloaded.
package com.didi.speech.res.download;

import android.content.Context;

import com.didi.speech.res.store.SpeechResSP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeechResDownloadManager {
    private static final SpeechResDownloadManager INSTANCE = new SpeechResDownloadManager();

    private final Map<String, DownloadModel> models = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SpeechResDownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SpeechResSP.getInstance().init(context);
    }

    public synchronized void setResList(List<DownloadModel> list) {
        models.clear();
        for (DownloadModel m : list) {
            if (m != null && m.resType != null) {
                models.put(m.resType, m);
            }
        }
    }

    /** Starts downloads for every listed resource whose file is missing. */
    public synchronized void checkDownload() {
        for (String type : models.keySet()) {
            if (!new File(SpeechResSP.getInstance().getPath(type)).exists()) {
                startDownload(type);
            }
        }
    }

    /** False when the type has no listed URL. */
    public synchronized boolean startDownload(final String resType) {
        final DownloadModel model = models.get(resType);
        if (model == null || model.url == null) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(model);
            }
        });
        return true;
    }

    private void download(DownloadModel model) {
        File dir = SpeechResSP.getInstance().getResDir();
        File target = new File(dir, model.fileName != null ? model.fileName : model.resType);
        File tmp = new File(dir, target.getName() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(model.url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            if (tmp.renameTo(target)) {
                SpeechResSP.getInstance().putPath(model.resType, target.getAbsolutePath());
            }
        } catch (Exception e) {
            tmp.delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
