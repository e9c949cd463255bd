/*
 * Manages the lifecycle of the speech download database. A fresh install runs both create
 * statements, and any version upgrade runs only the create-if-missing statement for the
 * file-version table. Every writable open first creates the database directory if it is missing.
 * Callers get a new helper from create each time.
 */
package app.speech.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens one SQLite file holding the thread-progress table and the file-version table.
 */
public final class SpeechDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "didi_speech_download.db";
    public static final String THREAD_TAB_NAME = "down_thread";
    public static final String FILE_TAB_NAME = "down_file";
    public static final String CREATE_THREAD_TABLE_SQL =
            "create table "
                    + THREAD_TAB_NAME + "("
                    + "_id integer primary key autoincrement, "
                    + "thread_id INTEGER, "
                    + "start INTEGER, "
                    + "downloaded_size INTEGER, "
                    + "url TEXT)";
    /**
     * With "if not exists" the same statement works in onCreate and in onUpgrade, even on a file
     * that already has the table.
     */
    public static final String CREATE_FILE_TABLE_SQL =
            "create table if not exists "
                    + FILE_TAB_NAME + "("
                    + "_id integer primary key autoincrement, "
                    + "version INTEGER)";

    /**
     * When a file's stored version is lower than this, SQLiteOpenHelper calls onUpgrade on open.
     */
    public static final int DB_VERSION = 2;
    public final Context appContext;
    public final String logTag = "SpeechDBHelper--->";

    public SpeechDbHelper(Context context) {
        // The application context is used, so the helper holds no reference to a shorter-lived
        // context such as an activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        appContext = context.getApplicationContext();
    }

    public static SQLiteOpenHelper create(Context context) {
        return new SpeechDbHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_THREAD_TABLE_SQL);
        db.execSQL(CREATE_FILE_TABLE_SQL);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // The directory is created before the open so that SQLite can create the database file
        // inside it.
        ensureDatabaseDirectory();
        return super.getWritableDatabase();
    }

    public final void ensureDatabaseDirectory() {
        File file = appContext.getDatabasePath(DB_NAME);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            if (!dir.mkdirs()) {
                // the message is built but not logged
                new StringBuilder().append("Failed to create database directory: ").append(dir.getAbsolutePath());
            }
        }
    }


    /**
     * Version 1 files lack the file-version table, so an upgrade adds it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read, so the thread table is left as it is.
        db.execSQL(CREATE_FILE_TABLE_SQL);
    }
}
