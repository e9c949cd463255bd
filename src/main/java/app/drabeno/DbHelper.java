package app.drabeno;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The trace database: table drabeno (ts, type, byte_data). */
public class DbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "drabeno.db";
    /** How many of the oldest rows trimRecords drops. */
    public static final int TRIM_COUNT = 10000;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists drabeno (id integer primary key autoincrement, ts integer, type text, byte_data blob)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void trimRecords(SQLiteDatabase db) {
        db.execSQL("delete from drabeno where id in (select id from drabeno order by ts asc limit ?)", new Object[]{TRIM_COUNT});
    }
}
