package com.peltelin.driver.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS provider. When the message count or the newest date exceeds the baseline taken
 * at registration, the newest message is handed to the listener.
 */
public class SmsObserver {
    public static final int SMS_FAILED = -9000;
    public static final int SMS_INBOX_TYPE = 1;
    public static final int SMS_OUTBOX_FAILED_TYPE = 5;
    public static final int SMS_OUTBOX_TYPE = 2;
    public static final int SMS_SENDING = 9001;
    public static final int SMS_SUCCESSED = 9000;
    public static final Uri SMS_URI = Uri.parse("content://sms");
    public static final Uri CONVERSATIONS_URI = Uri.parse("content://mms-sms/conversations");
    public Handler handler;
    public SmsContentObserver contentObserver;
    public long lastSmsDate;
    public int smsCount;
    public boolean registered = false;
    public SmsListener listener;

    public interface SmsListener {
        void onNewSms(Cursor cursor);
    }

    /**
     * The context argument is not used. Change callbacks arrive on the given Handler.
     */
    public class SmsContentObserver extends ContentObserver {
        public SmsContentObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            SmsObserver.dispatchChange(SmsObserver.this);
        }
    }

    public final int querySmsCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            // Only messages that have an address are counted.
            cursor = AppContextHolder.ApplicationUtils.getApplication().getContentResolver().query(SMS_URI, null, "address is not null", null, "date DESC");
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    public void unregister() {
        if (this.contentObserver != null) {
            AppContextHolder.ApplicationUtils.getApplication().getContentResolver().unregisterContentObserver(this.contentObserver);
        }
    }

    public void register(SmsListener smsListener) {
        this.listener = smsListener;
        // new Handler() binds to the calling thread's Looper. So register must run on a thread
        // that has a Looper, and onNewSms is called on that thread.
        this.contentObserver = new SmsContentObserver(AppContextHolder.ApplicationUtils.getApplication(), new Handler());
        registerObserver(this.contentObserver);
    }

    public void registerObserver(ContentObserver observer) {
        AppContextHolder.ApplicationUtils.getApplication().getContentResolver().registerContentObserver(CONVERSATIONS_URI, true, observer);
        // The baseline is taken after the observer is registered.
        this.smsCount = querySmsCount();
        this.lastSmsDate = queryLatestSmsDate();
    }

    /**
     * Returns the date of the newest message, 0 if there is none, or -1 on failure.
     */
    public final long queryLatestSmsDate() {
        long date = 0;
        Cursor cursor = null;
        try {
            // The newest message is picked by _id, not by date. "limit 1" is appended through the
            // sort-order argument.
            cursor = AppContextHolder.ApplicationUtils.getApplication().getContentResolver().query(SMS_URI, new String[]{"date"}, null, null, "_id DESC limit 1");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                date = cursor.getLong(cursor.getColumnIndex("date"));
            }
            return date;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final void checkNewSms() {
        long latestDate = queryLatestSmsDate();
        int count = querySmsCount();
        // If the date query failed, nothing is dispatched.
        if (latestDate == -1L) {
            return;
        }
        // Nothing newer than what was seen at registration time
        if (latestDate <= this.lastSmsDate && count <= this.smsCount) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = queryLatestSms();
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                // The cursor is on its first row and is closed after the listener returns, so the
                // listener must not keep it.
                this.listener.onNewSms(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final Cursor queryLatestSms() throws Exception {
        return AppContextHolder.ApplicationUtils.getApplication().getContentResolver().query(SMS_URI, null, null, null, "_id DESC limit 1");
    }

    public static void dispatchChange(SmsObserver smsObserver) {
        smsObserver.checkNewSms();
    }
}
