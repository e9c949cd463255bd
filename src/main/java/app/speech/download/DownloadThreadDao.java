/*
 * Stores per-thread download progress keyed by URL in the SQLite database opened through
 * SpeechDbHelper, and reads back the highest stored file version. Each method makes a new helper,
 * opens the writable database and closes it before returning, so no connection stays open between
 * calls. Progress for a URL is inserted with insertThreads, updated per thread with
 * updateDownloadedSize, read back as a map from thread id to size with queryThreadProgress, and
 * removed with deleteThreadsByUrl. Every method except queryFileVersion is synchronized on the
 * instance it is called on.
 */
package app.speech.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载的线程记录管理
 *
 */
public class DownloadThreadDao {


    public DownloadThreadDao() {
    }

    /**
     * Holder is initialized on first access, so the shared instance is created then; the
     * constructor is public, so other instances can exist and do not share this instance's lock.
     */
    public static DownloadThreadDao getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static DownloadThreadDao INSTANCE = new DownloadThreadDao();
    }

    /**
     * 插入线程信息
     */
    public synchronized void insertThreads(Context ctx, String url, Map<Integer, Integer> outOfThread) {
        SQLiteOpenHelper helper = SpeechDbHelper.create(ctx);
        SQLiteDatabase db = helper.getWritableDatabase();
        // All rows go in one transaction: either every thread's row is written or, if an exception
        // escapes, none are.
        db.beginTransaction();
        try {
            // One ContentValues object is reused; each pass overwrites all three keys, so no value
            // carries over from the previous row.
            ContentValues values = new ContentValues();
            // For example, the map {0=0, 1=0, 2=0} writes three rows for the URL, one per thread
            // id; existing rows are not removed, so a second call for the same URL adds a second
            // set.
            for (Map.Entry<Integer, Integer> entry : outOfThread.entrySet()) {
                values.put("url", url);
                values.put("thread_id", entry.getKey());
                values.put("downloaded_size", entry.getValue());
                db.insert(SpeechDbHelper.THREAD_TAB_NAME, "", values);
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, and the database is
            // closed even when an insert throws.
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 更新线程下载的信息
     */
    public synchronized int updateDownloadedSize(Context ctx, String url, int threadId, long downloadedSize) {
        int count = -1;
        SQLiteOpenHelper helper = SpeechDbHelper.create(ctx);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("downloaded_size", downloadedSize);
            // The method returns the number of rows changed; 0 means no row matched this URL and
            // thread id.
            count = db.update(
                    SpeechDbHelper.THREAD_TAB_NAME,
                    values,
                    "url = ? AND thread_id = ?",
                    new String[]{url, String.valueOf(threadId)}
            );
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
        return count;
    }

    /**
     * 得到下载文件在数据库中的版本号
     */
    public int queryFileVersion(Context ctx) {
        SQLiteOpenHelper helper = SpeechDbHelper.create(ctx);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Rows are sorted by version in ascending order, so moveToLast lands on the highest
        // version; an empty table leaves the result at -1.
        Cursor cursor = db.query(
                SpeechDbHelper.FILE_TAB_NAME,
                new String[]{"version"},
                null, null, null, null, "version"
        );
        int res = -1;
        if (cursor != null && cursor.moveToLast()) {
            int index = cursor.getColumnIndex("version");
            res = cursor.getInt(index);
        }

        db.close();
        return res;
    }

    /**
     * 得到下载文件在所有文件的下载信息，Map<Integer, Integer> 表示 threadId -> 此线程下载文件的大小
     */
    public synchronized Map<Integer, Integer> queryThreadProgress(Context ctx, String url) {
        // Rows (thread 0, 1024) and (thread 1, 512) for the URL give {0=1024, 1=512}; if two rows
        // share a thread id, the row read later overwrites the earlier one.
        Map<Integer, Integer> data = new HashMap<Integer, Integer>();
        SQLiteOpenHelper helper = SpeechDbHelper.create(ctx);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(
                SpeechDbHelper.THREAD_TAB_NAME,
                null,
                "url = ?",
                new String[]{url},
                null, null, null
        );
        // A URL with no rows gives an empty map, not null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int indexId = cursor.getColumnIndex("thread_id");
                int indexDownSize = cursor.getColumnIndex("downloaded_size");
                do {
                    data.put(
                            cursor.getInt(indexId),
                            cursor.getInt(indexDownSize)
                    );
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.close();
        return data;
    }

    /** 删除数据 */
    public synchronized void deleteThreadsByUrl(Context ctx, String url) {
        SQLiteOpenHelper openHelper = SpeechDbHelper.create(ctx);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Removes every thread row for the URL; the file-version table is not touched.
            db.delete(SpeechDbHelper.THREAD_TAB_NAME, "url = ?", new String[]{url});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
