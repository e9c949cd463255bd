// Stand-in for the download SDK's greenDAO DownloadDao (com.didichuxing.download.greendao): keeps
// the segments' progress records, here in memory instead of the SDK's SQLite table.
package com.didichuxing.download.greendao;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
    private final List<DownloadInfo> rows = new ArrayList<>();

    public DownloadDao(Context context) {
    }

    public synchronized void insertOrReplace(DownloadInfo info) {
        if (!rows.contains(info)) {
            rows.add(info);
        }
    }

    public synchronized void delete(DownloadInfo info) {
        rows.remove(info);
    }

    public synchronized List<DownloadInfo> loadAll() {
        return new ArrayList<>(rows);
    }

    public synchronized void deleteAll() {
        rows.clear();
    }
}
