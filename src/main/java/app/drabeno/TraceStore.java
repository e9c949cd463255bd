/*
 * Buffers typed, encoded trace payloads in a local SQLite table named drabeno, one row per
 * timestamp, type tag and blob. Writers go through the six save methods or saveRecords, and every
 * write first trims the table once it holds 60000 rows. Writes and deletes report to
 * internalListener, which forwards them to the optional external listener. queryLatestRecords
 * drains the newest rows by returning them and then deleting that selection, and encodeTraces
 * decodes each blob by its type and packs all of them into one TraceInfo message. The database
 * methods lock on the shared instance that getInstance hands out.
 */
package app.drabeno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.didi.vdr.TraceInfoProtoBuf.GPSTraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssMeasurementsInfo;
import com.didi.vdr.TraceInfoProtoBuf.NavDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SensorDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SlopeDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.TraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.TunnelDataInfo;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.Iterator;

public class TraceStore {
    public static final String TYPE_GPS = "GPS";
    public static final String TYPE_SENSOR = "SENSOR";
    public static final String TYPE_TUNNEL_FLAG = "TUNNEL_FLAG";
    public static final String TYPE_SLOPE_STATUS = "SLOPE_STATUS";
    public static final String TYPE_GNSS_MEASUREMENTS = "GNSS_MEASUREMENTS";
    public static final String TYPE_NAV = "NAV";
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed store
     * to other threads.
     */
    public static volatile TraceStore instance = null;
    public Context context;
    public DbHelper dbHelper;
    /**
     * Opened once in the constructor and shared by every read and write below, inserts and deletes
     * included.
     */
    public SQLiteDatabase database;
    public Handler handler;
    /**
     * Optional external receiver; it may be null, so internalListener checks it before each
     * forward.
     */
    public StoreListener listener;
    public StoreListener internalListener = new StoreListener() {
        @Override
        public void onRecordWritten() {
            // Only single-record inserts reach here, so only they set the session start time and
            // notify TraceMonitor; batch writes take onBatchRecordWritten, which does neither.
            initStartTime();
            TraceMonitor.getInstance(TraceStore.this.context).onRecordAdded();
            if (TraceStore.this.listener != null) {
                TraceStore.this.listener.onRecordWritten();
            }
        }

        @Override
        public void onBatchRecordWritten() {
            if (TraceStore.this.listener != null) {
                TraceStore.this.listener.onBatchRecordWritten();
            }
        }

        @Override
        public void onRecordsDeleted() {
            if (TraceStore.this.listener != null) {
                TraceStore.this.listener.onRecordsDeleted();
            }
        }
    };

    public interface StoreListener {
        void onRecordWritten();

        void onBatchRecordWritten();

        void onRecordsDeleted();
    }

    public TraceStore(Context context) {
        // The application context is kept because the singleton lives longer than any caller's
        // context.
        this.context = context.getApplicationContext();
        this.dbHelper = new DbHelper(this.context);
        this.database = this.dbHelper.getReadableDatabase();
    }

    /**
     * Only the first caller's context builds the store, and contexts passed on later calls are
     * ignored.
     */
    public static TraceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (TraceStore.class) {
                if (instance == null) {
                    instance = new TraceStore(context);
                }
            }
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setListener(StoreListener listener) {
        this.listener = listener;
    }

    public void saveGps(byte[] data) {
        insertRecord(TYPE_GPS, data);
    }

    public void saveSensor(byte[] data) {
        insertRecord(TYPE_SENSOR, data);
    }

    public void saveTunnelFlag(byte[] data) {
        insertRecord(TYPE_TUNNEL_FLAG, data);
    }

    public void saveSlopeStatus(byte[] data) {
        insertRecord(TYPE_SLOPE_STATUS, data);
    }

    public void saveGnssMeasurements(byte[] data) {
        insertRecord(TYPE_GNSS_MEASUREMENTS, data);
    }

    public void saveNav(byte[] data) {
        insertRecord(TYPE_NAV, data);
    }

    /**
     * Unlike insertRecord, this keeps each record's own ts instead of stamping the current time.
     */
    public void saveRecords(ArrayList<TraceRecord> list) {
        synchronized (this) {
            // A result of -1 means the count query failed, and then nothing is written at all.
            if (getRecordCount() != -1) {
                // Once the table reaches 60000 rows, DbHelper.trimRecords runs before the new rows
                // go in; how many rows it removes is decided there.
                if (getRecordCount() >= 60000) {
                    this.dbHelper.trimRecords(this.database);
                }
                // The batch shares one transaction, so it commits together, and if anything
                // throws, setTransactionSuccessful is skipped and endTransaction rolls the batch
                // back.
                this.database.beginTransaction();
                try {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        TraceRecord record = (TraceRecord) it.next();
                        ContentValues values = new ContentValues();
                        values.put("ts", Long.valueOf(record.ts));
                        values.put("type", record.type);
                        values.put("byte_data", record.byteData);
                        this.database.insert("drabeno", null, values);
                        // This fires once per inserted row and before the commit, so listeners can
                        // hear of rows that are later rolled back.
                        this.internalListener.onBatchRecordWritten();
                    }
                    this.database.setTransactionSuccessful();
                } catch (Exception e) {
                    // a failed batch is dropped silently
                } finally {
                    // A full disk can surface as SQLiteFullException when the commit runs; it is
                    // swallowed so saveRecords returns normally.
                    try {
                        this.database.endTransaction();
                    } catch (SQLiteFullException e) {
                    }
                }
            }
        }
    }

    /**
     * Stamps each row with the current wall-clock time in milliseconds at insert.
     */
    public final void insertRecord(String type, byte[] byteData) {
        synchronized (this) {
            if (getRecordCount() != -1) {
                if (getRecordCount() >= 60000) {
                    this.dbHelper.trimRecords(this.database);
                }
                long millis = System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put("ts", Long.valueOf(millis));
                values.put("type", type);
                values.put("byte_data", byteData);
                this.database.insert("drabeno", null, values);
                this.internalListener.onRecordWritten();
            }
        }
    }

    /**
     * Rows come back newest first, with ties on ts broken by the higher rowid. For example, limit
     * 500 over 1200 rows returns the 500 newest rows and leaves the 700 older ones. Because limit
     * is pasted into the SQL, a negative value means no limit in SQLite, so every row is returned
     * and then deleted.
     */
    public synchronized ArrayList<TraceRecord> queryLatestRecords(int limit) {
        ArrayList<TraceRecord> traceRecords = new ArrayList<>();
        String sql = "select * from drabeno order by ts DESC, rowid DESC limit " + limit;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, null);
            if (cursor == null) {
                // nothing was read, so nothing is deleted either
                return traceRecords;
            }
            int tsIndex = cursor.getColumnIndex("ts");
            int typeIndex = cursor.getColumnIndex("type");
            int byteDataIndex = cursor.getColumnIndex("byte_data");
            while (cursor.moveToNext()) {
                TraceRecord traceRecord = new TraceRecord();
                traceRecord.ts = cursor.getLong(tsIndex);
                traceRecord.type = cursor.getString(typeIndex);
                traceRecord.byteData = cursor.getBlob(byteDataIndex);
                traceRecords.add(traceRecord);
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        } catch (SQLiteDatabaseCorruptException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The delete runs even when the read failed or returned nothing, and its subquery is
        // evaluated again, so rows inserted in between can be deleted without ever being returned.
        // It matches on rowid with the same ordering, so only the rows that ordering selects are removed.
        try {
            this.database.execSQL("delete from drabeno where rowid in (select rowid from drabeno order by ts DESC, rowid DESC LIMIT " + limit + ");");
        } catch (SQLiteException e4) {
            e4.printStackTrace();
        }
        // This is reported even when the delete above threw.
        this.internalListener.onRecordsDeleted();
        return traceRecords;
    }

    /**
     * Any exception, or a null statement, yields -1, which the writers treat as a reason to skip
     * writing.
     */
    public synchronized long getRecordCount() {
        long j;
        j = -1;
        try {
            SQLiteStatement compileStatement = this.database.compileStatement("select count(*) from drabeno");
            if (compileStatement != null) {
                j = compileStatement.simpleQueryForLong();
            }
        } catch (Exception e) {
        }
        return j;
    }

    public void initStartTime() {
        // A start time of 0 means unset, so only the first recorded write sets it.
        if (TraceSession.getInstance().getStartTime() == 0) {
            TraceSession.getInstance().setStartTime(System.currentTimeMillis());
        }
    }

    /**
     * Plain holder for one row of the drabeno table: ts in milliseconds, the type tag and the
     * encoded payload.
     */
    public final class TraceRecord {
        public byte[] byteData;
        public long ts;
        public String type;
    }

    /**
     * The lists keep the order of the input, so records taken from queryLatestRecords come out
     * newest first within each type. The result is null only when building the message throws
     * ClassCastException.
     */
    public byte[] encodeTraces(ArrayList<TraceRecord> records) {
        byte[] result = null;
        TraceInfo.Builder traceInfoBuilder = new TraceInfo.Builder();
        Wire wire = new Wire();
        // Each list starts empty so that the add calls below never meet null, and empty input
        // still builds a message.
        traceInfoBuilder.mGpsTraceList = new ArrayList<>();
        traceInfoBuilder.mSensorDataInfoList = new ArrayList<>();
        traceInfoBuilder.mTunnelDataInfoList = new ArrayList<>();
        traceInfoBuilder.mSlopeDataInfoList = new ArrayList<>();
        traceInfoBuilder.mGnssMeasurementsInfoList = new ArrayList<>();
        traceInfoBuilder.mNavDataInfo = new ArrayList<>();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            TraceRecord next = (TraceRecord) it.next();
            try {
                // Records with a null or empty payload or an unknown type are skipped. A payload
                // that fails to parse, or a null type, throws, and the catch below drops only that
                // record.
                if (next.type.equals(TYPE_GPS) && next.byteData != null && next.byteData.length > 0) {
                    traceInfoBuilder.mGpsTraceList.add(wire.parseFrom(next.byteData, GPSTraceInfo.class));
                } else if (next.type.equals(TYPE_SENSOR) && next.byteData != null && next.byteData.length > 0) {
                    traceInfoBuilder.mSensorDataInfoList.add(wire.parseFrom(next.byteData, SensorDataInfo.class));
                } else if (next.type.equals(TYPE_TUNNEL_FLAG) && next.byteData != null && next.byteData.length > 0) {
                    traceInfoBuilder.mTunnelDataInfoList.add(wire.parseFrom(next.byteData, TunnelDataInfo.class));
                } else if (next.type.equals(TYPE_SLOPE_STATUS) && next.byteData != null && next.byteData.length > 0) {
                    traceInfoBuilder.mSlopeDataInfoList.add(wire.parseFrom(next.byteData, SlopeDataInfo.class));
                } else if (next.type.equals(TYPE_GNSS_MEASUREMENTS) && next.byteData != null && next.byteData.length > 0) {
                    traceInfoBuilder.mGnssMeasurementsInfoList.add(wire.parseFrom(next.byteData, GnssMeasurementsInfo.class));
                } else if (next.type.equals(TYPE_NAV) && next.byteData != null && next.byteData.length > 0) {
                    traceInfoBuilder.mNavDataInfo.add(wire.parseFrom(next.byteData, NavDataInfo.class));
                }
            } catch (Throwable th) {
            }
        }
        try {
            result = traceInfoBuilder.build().toByteArray();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return result;
    }
}
