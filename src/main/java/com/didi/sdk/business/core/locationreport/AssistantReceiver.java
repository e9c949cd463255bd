/*
 * Static helpers that schedule a repeating broadcast alarm every five minutes on a package-scoped
 * action, and queue collect-info and basic-collect-info uploads through UploadServiceController.
 * Each upload bundle carries a force flag. startAlarm and cancelAlarm build the same intent and
 * request code, so the cancel targets the pending intent that start created. resetAllUploads
 * cancels the alarm, then queues one forced and one unforced collect upload.
 */
package com.didi.sdk.business.core.locationreport;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;

import java.util.Calendar;

import alarm.LinkUpdater;

public class AssistantReceiver {
    public static final String ACTION_ASSISTANT = "action.service.assistant";

    public static final long ALARM_INTERVAL_MS = 300000L;
    public static int alarmSeq = 0;
    public static final long UPLOAD_DELAY_MS = 300000L;
    public final long baseTime = 0;

    /**
     * Splits the current hour into four slots: before rise gives 0, the six hours from rise give
     * 1, then up to down gives 2, and later gives 3. For example, with rise 6 and down 20, hour 9
     * maps to 1 and hour 14 maps to 2. Slot 2 only exists when down is greater than rise plus six.
     */
    public static int getTimeSlot(int rise, int down) {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        int hour = instance.get(11);
        if (hour < rise) {
            return 0;
        }
        if (hour < rise + 6) {
            return 1;
        }
        return hour < down ? 2 : 3;
    }

    public static void startAlarm() {
        // The sequence counter restarts at 0 each time the alarm is started.
        alarmSeq = 0;
        Context appContext = ContextProvider.getInstance().getAppContext();
        Intent intent = new Intent(ACTION_ASSISTANT);
        intent.setPackage(AppInfoProvider.getInstance().getPackageName());
        PendingIntent broadcast = PendingIntent.getBroadcast(appContext, 0, intent, 335544320);
        LinkUpdater.scheduleRepeating(appContext, ALARM_INTERVAL_MS, ALARM_INTERVAL_MS, broadcast);
    }

    public static void cancelAlarm() {
        Context appContext = ContextProvider.getInstance().getAppContext();
        Intent intent = new Intent(ACTION_ASSISTANT);
        intent.setPackage(AppInfoProvider.getInstance().getPackageName());
        LinkUpdater.cancel(appContext, PendingIntent.getBroadcast(appContext, 0, intent, 335544320));
    }

    public static void resetAllUploads() {
        cancelAlarm();
        scheduleCollectUpload(true);
        scheduleCollectUpload(false);
    }

    public static void scheduleCollectUpload(boolean isForce) {
        Context appContext = ContextProvider.getInstance().getAppContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", isForce);
        UploadServiceController.schedule(appContext, "HH_ACTION_UPLOAD_COLLECT_INFO", bundle, 12);
    }

    public static void scheduleBasicUpload(boolean isForce, long delay) {
        Context appContext = ContextProvider.getInstance().getAppContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", isForce);
        UploadServiceController.scheduleDelayed(appContext, "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO", bundle, 12, delay);
    }

    public static void scheduleDefaultBasicUpload() {
        // The five-minute delay equals UPLOAD_DELAY_MS.
        scheduleBasicUpload(false, 300000);
    }
}
