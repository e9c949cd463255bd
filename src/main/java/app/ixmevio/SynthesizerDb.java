/*
 * Stores synthesis records in a SQLite table and queries them by error code and day, by time
 * range, or by day count. A shared instance comes from getInstance, and open() must run before any
 * query, insert or delete, since those use database directly. The helper creates the table on
 * first use and, on upgrade, adds the text and day columns and fills each row's day from its time.
 * close() drops the helper so a later open() starts fresh.
 */
package app.ixmevio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.speechsynthesizer.publicutility.TimeUtils;

import java.util.Date;

public class SynthesizerDb {
    public static final String DB_NAME = "SynthesizerDB.db";
    public static final String TABLE_NAME = "tts_data";
    public static final int DB_VERSION = 2;
    public DbHelper dbHelper;
    public SQLiteDatabase database;
    public Context context;
    /**
     * Set by open() when the writable database cannot be obtained; hasInitFailed() reports it.
     */
    public volatile boolean initFailed = false;

    public static final String KEY_ID = "_id";
    public static final String KEY_TIME = "time";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_VOICE_NAME = "voiceName";
    public static final String KEY_ERROR_NUM = "errorNum";
    public static final String KEY_TEXT = "text";
    public static final String KEY_DAY = "day";

    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            KEY_TIME + " integer," +
            KEY_VOICE_NAME + " varchar(100)," +
            KEY_LANGUAGE + " varchar(20)," +
            KEY_ERROR_NUM + " varchar(20)," +
            KEY_TEXT + " text," +
            KEY_DAY + " varchar(50))";

    public static final String ADD_TEXT_COLUMN_SQL = "ALTER TABLE  " + TABLE_NAME + " ADD  " + KEY_TEXT + " text default ''";
    /**
     * The column default is the date formatted when this class was initialized; the upgrade then
     * overwrites each row's day from its own time.
     */
    public static final String ADD_DAY_COLUMN_SQL = "ALTER TABLE  " + TABLE_NAME + " ADD  " + KEY_DAY + " varchar(50)" +
            " default '" + TimeUtils.sdfDate.format(new Date()) + "'";

    public static SynthesizerDb instance;

    public static String getAddDaySql() {
        return ADD_DAY_COLUMN_SQL;
    }

    public SynthesizerDb(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking builds the instance once; the context from the first call is kept and
     * later contexts are ignored.
     */
    public static SynthesizerDb getInstance(Context context) {
        if (instance == null) {
            synchronized (SynthesizerDb.class) {
                if (instance == null) {
                    instance = new SynthesizerDb(context);
                }
            }
        }
        return instance;
    }

    /**
     * This only clears the shared reference; it does not close the helper or database.
     */
    public static void releaseInstance() {
        if (instance != null) {
            synchronized (SynthesizerDb.class) {
                if (instance != null) {
                    instance = null;
                }
            }
        }
    }

    /**
     * The returned cursor holds the text and error number of matching rows and must be closed by
     * the caller.
     */
    public Cursor queryByErrorAndDay(String errNum, String day) {
        Cursor cursor = database.query(TABLE_NAME, new String[]{KEY_TEXT, KEY_ERROR_NUM},
                KEY_ERROR_NUM + " = ? and " + KEY_DAY + " = ?"
                , new String[]{errNum, day}, null, null, null);
        return cursor;
    }

    public synchronized void open() {
        // dbHelper is assigned before the open attempt, so after a failure later calls skip this
        // block and do not retry.
        if (dbHelper == null) {
            dbHelper = new DbHelper(context);
            try {
                database = dbHelper.getWritableDatabase();
            } catch (Exception t) {
                t.printStackTrace();
                initFailed = true;
            }
        }
    }

    public boolean hasInitFailed() {
        return initFailed;
    }

    public void deleteBefore(long before) {
        // The bound is inclusive: rows whose time equals before are deleted too.
        database.delete(TABLE_NAME, KEY_TIME + "<= ?",
                new String[]{"" + before});
    }

    /**
     * The voice name and language are fixed values, the error number is stored as text, and the
     * day is derived from the same time, so a record's day always matches its timestamp.
     */
    public void insertRecord(long time, int errorNum, String text) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_VOICE_NAME, "chn");
        initialValues.put(KEY_LANGUAGE, "df18");
        initialValues.put(KEY_TIME, time);
        initialValues.put(KEY_ERROR_NUM, "" + errorNum);
        initialValues.put(KEY_TEXT, text);
        initialValues.put(KEY_DAY, TimeUtils.sdfDate.format(new Date(time)));

        database.insert(TABLE_NAME, null, initialValues);
    }

    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    public Cursor queryByTimeRange(long timeStart, long timeEnd) {
        // Both ends are inclusive; the arguments are listed end first to match the placeholder
        // order.
        Cursor cursor = database.query(TABLE_NAME, new String[]{KEY_TIME, KEY_LANGUAGE, KEY_VOICE_NAME, KEY_ERROR_NUM},
                KEY_TIME + " <= ? and " + KEY_TIME + " >= ?"
                , new String[]{String.valueOf(timeEnd), String.valueOf(timeStart)}, null, null, null);
        return cursor;
    }

    public int countByDay(String day) {
        Cursor cursor = database.query(TABLE_NAME, new String[]{KEY_TIME, KEY_LANGUAGE, KEY_VOICE_NAME, KEY_ERROR_NUM},
                KEY_DAY + " = ? "
                , new String[]{day}, null, null, null);
        int count = 0;
        // The cursor is closed here, so callers receive only the row count.
        if (null != cursor) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }


    public class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both columns are added on any version increase; rows sharing one time value are
            // updated together with the same day.
            if (newVersion > oldVersion){
                db.execSQL(ADD_TEXT_COLUMN_SQL);
                db.execSQL(getAddDaySql());
                Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_TIME, KEY_DAY},null,null,null,null,null);
                if (cursor.moveToFirst()){
                    do {
                        ContentValues values = new ContentValues();
                        values.put(KEY_DAY,TimeUtils.sdfDate.format(cursor.getLong(0)));
                        // fill the day of each row from its own time
                        db.update(TABLE_NAME,values,KEY_TIME + " = ?",new String[]{String.valueOf(cursor.getLong(0))});
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
    }
}
