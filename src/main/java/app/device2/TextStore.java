package app.device2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps one text value in row 1 of tb_yhe; open must run before any query, insert, update or
 * delete, since database and helper start unset.
 */
public class TextStore {
    public static final String KEY_ROWID_YHE = "_id";
    public static final String KEY_YHE = "yhe";
    /**
     * Built by concatenation, so it must stay consistent with TABLE_NAME and KEY_YHE by hand.
     */
    public static final String DATABASE_CREATE = "create table tb_yhe" + " (_id integer primary key autoincrement, " + "yhe"
            + " text not null);";
    public static final String DATABASE_NAME = "bgm_database1";
    public static final String TABLE_NAME = "tb_yhe";
    public static final int DATABASE_VERSION = 1;
    public static final String TAG = "DatabaseUtil";

    public final Context context;
    public DbOpenHelper helper;
    public SQLiteDatabase database;

    public static class DbOpenHelper extends SQLiteOpenHelper {

        public DbOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Builds a message and discards it, so a version change leaves the schema untouched.
            new StringBuilder().append("Upgrading database from version ").append(oldVersion).append(" to ").append(newVersion);
        }

    }

    public TextStore(Context context) {
        this.context = context;
    }

    /**
     * Close the database
     */
    public void close() {
        // Throws if open was never called, because helper is still null.
        helper.close();
    }

    public Cursor queryById(long rowId) throws SQLException {

        // rowId is a long concatenated straight into the selection, so no arguments array is
        // needed.
        Cursor mCursor =

                database.query(true, TABLE_NAME, new String[]{KEY_ROWID_YHE,
                                KEY_YHE}, KEY_ROWID_YHE + "=" + rowId, null,
                        null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }

    /**
     * Stores the text in row 1, inserting a new row if it does not exist yet
     *
     * @param yhe
     */
    public void saveText(String yhe) {
        // Row 1 is missing on a fresh table or after deleteRow; it is then inserted with id 1
        // given explicitly, since after a delete autoincrement gives new rows other ids.
        Cursor c = queryById(1);
        if (c != null && c.moveToFirst() && c.getCount() > 0) {
            updateText(1, yhe);
        } else {
            ContentValues itemValue = new ContentValues();
            itemValue.put(KEY_ROWID_YHE, 1);
            itemValue.put(KEY_YHE, yhe);
            database.insert(TABLE_NAME, null, itemValue);
        }
        // Runs after both branches; queryById is expected to return a cursor here, or this line
        // throws.
        c.close();
    }

    /**
     * Open the database, if it cannot be opened, try to create a new instance
     * of the database. If it cannot be created, throw an exception to signal
     * the failure
     *
     * @return this (self reference, allowing this to be chained in an
     * initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public TextStore open() throws SQLException {
        // Each call creates a new helper and replaces the previous one without closing it.
        helper = new DbOpenHelper(context);
        database = helper.getWritableDatabase();
        return this;
    }

    /**
     * Returns the text stored in row 1, or null if there is none
     */
    public String getText() {
        String yhe = null;
        Cursor cursor = queryById(1);
        if (cursor != null) {
            // Stops at the first non-null value; the cursor was already moved to the first row by
            // queryById.
            while (!cursor.isAfterLast()) {
                yhe = cursor.getString(cursor.getColumnIndex(KEY_YHE));
                if (yhe != null) {
                    break;
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return yhe;
    }

    /**
     * Return a Cursor over all rows in the table
     *
     * @return Cursor over all rows
     */
    public Cursor fetchAll() {
        Cursor mCursor =

                database.query(TABLE_NAME, new String[]{KEY_ROWID_YHE,
                                KEY_YHE}, null, null, null, null,
                        null);
        return mCursor;
    }

    /**
     * Insert a new row with the given text. If the row is successfully
     * created return its rowId, otherwise return -1 to indicate failure.
     *
     * @param note the text to store
     * @return rowId or -1 if failed
     */
    public long insertText(String note) {
        ContentValues itemValue = new ContentValues();
        itemValue.put(KEY_YHE, note);
        // SQLiteDatabase.insert returns -1 on failure; a null note would break the not null
        // column.
        return database.insert(TABLE_NAME, null, itemValue);
    }

    /**
     * Delete the row with the given rowId
     *
     * @param rowId id of the row to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteRow(long rowId) {
        return database.delete(TABLE_NAME, KEY_ROWID_YHE + "=" + rowId, null) > 0;
    }

    public boolean updateText(int rowid, String text) {
        ContentValues itemValue = new ContentValues();
        itemValue.put(KEY_YHE, text);
        // Returns true only if at least one row matched rowid and was changed.
        return database.update(TABLE_NAME, itemValue, KEY_ROWID_YHE + "=" + rowid, null) > 0;
    }
}
