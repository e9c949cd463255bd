package com.didi.sdk.business.core.locationreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the five-minute {@link AssistantReceiver#ACTION_ASSISTANT} alarm: a collect upload. */
public class AssistantAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && AssistantReceiver.ACTION_ASSISTANT.equals(intent.getAction())) {
            AssistantReceiver.alarmSeq++;
            AssistantReceiver.scheduleCollectUpload(false);
        }
    }
}
