/*
 * Stores home-page messages in a Room database, shared through one lazily built instance, and
 * tells registered listeners about each write. Inserts, deletes, updates and the clear-all run as
 * tasks handed to ThreadUtils.post. Insert, delete and update report success by posting a callback
 * to the main thread, and the clear-all reports nothing. Reads are static, return straight away,
 * and are limited to the current user's encoded uid and to rows newer than a 30-day threshold.
 * Read failures are logged or dropped, and the caller gets an empty list, 0 or null instead of an
 * exception.
 */
package com.didi.sdk.business.core.home.msg;

import android.database.Cursor;
import android.util.Log;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.TimeService;
import com.didi.sdk.business.api.UserProvider;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Schema version 2 with one entity; a version-1 file is upgraded by the migration registered in
 * getInstance, which must change if the version is raised again.
 */
@Database(entities = {HomeMsg.class}, version = 2, exportSchema = false)
public abstract class HomeMsgDb extends RoomDatabase {

    private static final String LOG_PREFIX = "HomeMsgDb -> ";

    private static final String DB_NAME = "homepage.db";
    private static final int RETENTION_DAYS = 30;

    // Volatile so a thread that sees a non-null value from the unlocked first check also sees a
    // fully built database.
    private static volatile HomeMsgDb sInstance;

    public static HomeMsgDb getInstance() {
        if (sInstance == null) {
            synchronized (HomeMsgDb.class) {
                if (sInstance == null) {
                // allowMainThreadQueries lets the static read helpers below run on whichever
                // thread calls them, including the main thread.
                sInstance = Room.databaseBuilder(ContextProviderService.getInstance().getContext(),
                        HomeMsgDb.class, DB_NAME)
                        .allowMainThreadQueries()
                        .addMigrations(new Migration(1, 2) {
                            @Override
                            public void migrate(SupportSQLiteDatabase database) {
                                Logger.getInstance().d(LOG_PREFIX, "DB migrate(1 -> 2)");
                                // Version 1 stored raw uids; this step rewrites each row's uid
                                // into the encoded form that all current queries compare against.
                                Cursor cursor = database.query("SELECT msg_id, uid FROM broadcastcard");
                                if (cursor != null && cursor.getCount() > 0) {
                                    // Rows are copied into an array sized by getCount so the
                                    // cursor can be closed before any UPDATE runs on the same
                                    // table.
                                    final String[][] data = new String[cursor.getCount()][2];
                                    int rowIdx = 0;
                                    try {
                                        while (cursor.moveToNext()) {
                                            String msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
                                            String uid = cursor.getString(cursor.getColumnIndex("uid"));
                                            data[rowIdx][0] = msgId;
                                            data[rowIdx][1] = uid;
                                            rowIdx += 1;
                                        }
                                    } finally {
                                        cursor.close();
                                    }
                                    // The transaction makes the whole rewrite commit at once, or
                                    // not at all if an update throws.
                                    database.beginTransaction();
                                    try {
                                        for (String[] ary : data) {
                                            // Each row is matched by msg_id, so rows that share a
                                            // msg_id all end up with the encoded uid of the last
                                            // such row processed.
                                            String newUid = HomeMsg.encodeUid(ary[1]);
                                            String sql = "UPDATE broadcastcard SET uid = ? WHERE msg_id = ?";
                                            database.execSQL(sql, new Object[]{newUid, ary[0]});
                                        }
                                        database.setTransactionSuccessful();
                                    } finally {
                                        database.endTransaction();
                                    }
                                }
                            }
                        })
                        .build();
                }
            }
        }
        return sInstance;
    }

    // A copy-on-write set lets main-thread dispatch loops iterate while other threads add or
    // remove listeners, and registering the same listener twice keeps only one entry.
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(Listener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    public void removeListener(Listener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    // Returns at once; the lookup, delete, insert and notification all run in the posted task.
    public void insert(final HomeMsg msg) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                HomeMsgDao dao = HomeMsgDb.getInstance().getHomeMsgDao();
                String uid = msg.getUid();

                // Only messages from this source are checked against the stored message with the
                // same type, subtype and uid before being written.
                if ("kfdriver_location_permission_home_msg".equals(msg.mSource)) {
                    HomeMsg oldMsg = null;
                    try {
                        // A failed lookup leaves oldMsg null, and isFiltered then decides using
                        // null.
                        oldMsg = dao.findMsg(msg.mMsgType, msg.mMsgSubType, uid);
                    } catch (Exception ignored) {}
                    if (msg.isFiltered(oldMsg)) {
                        Logger.getInstance().i(LOG_PREFIX + "Cancel to insert home loc msg.");
                        return;
                    }
                }

                try {
                    // Any type other than -999 keeps at most one row per type, subtype and uid by
                    // removing the old one first. Type -999, the same value the message-box
                    // queries pass, is appended without removing anything.
                    if (msg.mMsgType != -999) {
                        HomeMsgDb.getInstance().getHomeMsgDao()
                                .deleteMsg(msg.mMsgType, msg.mMsgSubType, uid);
                    }
                    HomeMsgDb.getInstance().getHomeMsgDao().insertMsg(msg);
                    // Listeners hear about the insert only if the delete and insert both
                    // succeeded, since an exception jumps past this call to the log.
                    notifyInserted(msg);
                } catch (Exception e) {
                    Logger.getInstance().e(LOG_PREFIX + "Failed to insert home msg: "
                            + msg.mMsgId + ", " + e.getMessage());
                }
            }
        });
    }

    // Callbacks are moved to the main thread, so listeners may touch UI state but see the change
    // later than the write.
    private void notifyInserted(final HomeMsg msg) {
        ThreadUtils.postMain(() -> dispatchInsert(msg));
    }

    private void dispatchInsert(HomeMsg msg) {
        for (Listener l : listeners) {
            if (l != null) {
                l.onInsert(msg);
            }
        }
    }

    // Matches rows by type, subtype and uid rather than by message id, so every stored row with
    // that combination is removed.
    public void delete(final HomeMsg msg) {
        ThreadUtils.post(() -> doDelete(msg));
    }

    private void doDelete(HomeMsg msg) {
        try {
            HomeMsgDb.getInstance().getHomeMsgDao()
                    .deleteMsg(msg.mMsgType, msg.mMsgSubType, msg.getUid());
            // Reached only when deleteMsg does not throw; the callback is posted to the main
            // thread.
            dispatchDelete(msg);
        } catch (Exception e) {
            Log.w("zby", "Failed to delete HomeMsg", e);
        }
    }

    private void dispatchDelete(final HomeMsg msg) {
        ThreadUtils.postMain(new Runnable() {
            @Override
            public void run() {
                for (Listener l : listeners) {
                    if (l != null) {
                        l.onDelete(msg);
                    }
                }
            }
        });
    }

    // Writes through the DAO's updateMsg on a background task, then notifies onUpdate on the main
    // thread only if it did not throw.
    public void update(final HomeMsg msg) {
        ThreadUtils.post(() -> doUpdate(msg));
    }

    private void doUpdate(HomeMsg msg) {
        try {
            HomeMsgDb.getInstance().getHomeMsgDao().updateMsg(msg);
            notifyUpdated(msg);
        } catch (Exception e) {
            Log.w("zby", "Failed to update HomeMsg", e);
        }
    }

    private void notifyUpdated(final HomeMsg msg) {
        ThreadUtils.postMain(() -> dispatchUpdate(msg));
    }

    private void dispatchUpdate(HomeMsg msg) {
        for (Listener l : listeners) {
            if (l != null) {
                l.onUpdate(msg);
            }
        }
    }

    public abstract HomeMsgDao getHomeMsgDao();

    // Returns null when the query throws. The current time, the 30-day threshold and the current
    // user's encoded uid are passed so the DAO can limit the match by user and age.
    public static HomeMsg findByMsgId(String msgId) {
        HomeMsg msg = null;
        try {
            msg = getInstance().getHomeMsgDao().queryByMsgId(msgId,
                    TimeService.getInstance().getTimeProvider().getTimeStampNonDecrease(), getExpireThreshold(),
                    HomeMsg.encodeUid(UserProvider.getInstance().getUid()));
        } catch (Exception e) {
            Logger.getInstance().e(LOG_PREFIX, "Failed to findByMsgId. msgId: " + msgId, e);
        }
        return msg;
    }

    // Passes the current time, the 30-day threshold and the encoded current uid to queryBlockMsgs.
    // A thrown error or a null result both become an empty mutable list.
    public static List<HomeMsg> getBlockMsgs() {
        List<HomeMsg> result = null;
        try {
            long now = TimeService.getInstance().getTimeProvider().getTimeStampNonDecrease();
            String uid = HomeMsg.encodeUid(UserProvider.getInstance().getUid());
            result = getInstance().getHomeMsgDao().queryBlockMsgs(now, getExpireThreshold(), uid);
        } catch (Exception e) {
            Logger.getInstance().e(LOG_PREFIX, "Failed to getBlockMsgs.", e);
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Get all unexpired messages of the current user
     */
    public static List<HomeMsg> getAllMsgs() {
        // Like getBlockMsgs but through queryAllMsgs, and a failure is dropped without logging.
        List<HomeMsg> result = null;
        try {
            long now = TimeService.getInstance().getTimeProvider().getTimeStampNonDecrease();
            String uid = HomeMsg.encodeUid(UserProvider.getInstance().getUid());
            result = getInstance().getHomeMsgDao().queryAllMsgs(now, getExpireThreshold(), uid);
        } catch (Exception ignored) {}
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public static List<HomeMsg> getMsgBoxMsgs() {
        List<HomeMsg> result = null;
        try {
            // Unlike the other list reads, no current time is passed; only the age threshold, the
            // uid and the -999 type that insert exempts from replacement.
            result = getInstance().getHomeMsgDao().queryMsgBox(getExpireThreshold(),
                    HomeMsg.encodeUid(UserProvider.getInstance().getUid()), -999);
        } catch (Exception e) {
            Log.w("zby", "Failed to getMsgBoxMsgs", e);
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    // Any exception yields 0, so callers cannot tell a failed count from an empty box.
    public static int getUnReadMsgBoxMsgCount() {
        try {
            return getInstance().getHomeMsgDao().countMsgBox(getExpireThreshold(),
                    HomeMsg.encodeUid(UserProvider.getInstance().getUid()), -999);
        } catch (Exception e) {
            Log.w("zby", "Failed to getUnReadMsgBoxMsgCount", e);
        }
        return 0;
    }

    // Deletes every row stored under the current user's encoded uid, read when the posted task
    // runs. No listener is notified and errors are dropped.
    public static void clearAll() {
        ThreadUtils.post(() -> doClearAll());
    }

    private static void doClearAll() {
        try {
            getInstance().getHomeMsgDao().deleteByUid(HomeMsg.encodeUid(UserProvider.getInstance().getUid()));
        } catch (Exception ignored) {}
    }

    // Timestamps are in seconds; messages older than RETENTION_DAYS are expired
    private static long getExpireThreshold() {
        // 60*60*24*30 = 2,592,000 seconds; with a current time of 1,000,000,000 the threshold is
        // 997,408,000, and each read evaluates it afresh.
        return TimeService.getInstance().getTimeProvider().getTimeStampNonDecrease() - 60 * 60 * 24 * RETENTION_DAYS;
    }

    /**
     * HomeMsgDb Listener
     */
    public interface Listener {
        /**
         * db插入数据后回调
         *
         * @param msg   插入的记录，完整的数据
         */
        void onInsert(HomeMsg msg);

        /**
         * db删除数据后回调
         *
         * @param msg   删除的记录
         */
        void onDelete(HomeMsg msg);

        /**
         * db更新数据后回调
         *
         * @param msg   更新后的完整记录数据
         */
        void onUpdate(HomeMsg msg);
    }

    /**
     * HomeMsgDb Listener Adapter
     */
    public abstract static class ListenerAdapter implements Listener {
        /**
         * No-op defaults so a subclass overrides only the callbacks it needs.
         */
        @Override public void onInsert(HomeMsg msg) {
            // Do nothing
        }
        @Override public void onDelete(HomeMsg msg) {
            // Do nothing
        }
        @Override public void onUpdate(HomeMsg msg) {
            // Do nothing
        }
    }

}
