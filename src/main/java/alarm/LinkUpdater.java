package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

/** Repeating alarms on the elapsed-time clock for the app's periodic broadcasts. */
public final class LinkUpdater {

    private LinkUpdater() {
    }

    public static void scheduleRepeating(Context context, long interval, long firstDelay, PendingIntent operation) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + firstDelay, interval, operation);
        }
    }

    public static void cancel(Context context, PendingIntent operation) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(operation);
        }
    }
}
