package com.didichuxing.bigdata.dp.locsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the fusion engine's UGC log lines; the collected lines go with the next log upload.
 */
public class UgcLogUploadManager {
    private static final UgcLogUploadManager INSTANCE = new UgcLogUploadManager();
    public static final int MAX_LINES = 200;
    private final List<String> pending = new ArrayList<>();

    public static UgcLogUploadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void upload(String line) {
        LogHelper.write(line);
        pending.add(line);
        if (pending.size() > MAX_LINES) {
            pending.remove(0);
        }
    }

    /** The lines collected so far; the list is emptied. */
    public synchronized List<String> takePending() {
        List<String> out = new ArrayList<>(pending);
        pending.clear();
        return out;
    }
}
