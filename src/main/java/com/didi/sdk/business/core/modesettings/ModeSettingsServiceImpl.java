package com.didi.sdk.business.core.modesettings;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.ModeSettingsService;
import com.didi.sdk.business.view.BaseRawActivity;

import spi.AutoService;

/** The mode-settings module: its settings page (ModeSettingsActivity). */
@AutoService(ModeSettingsService.class)
public class ModeSettingsServiceImpl implements ModeSettingsService {

    @NonNull
    @Override
    public Config getConfig() {
        return new Config();
    }

    @Override
    public void openSettings() {
        Context context = BaseRawActivity.getTopActivity();
        if (context == null) {
            context = ContextProvider.getInstance().getAppContext();
        }
        Intent intent = new Intent(context, ModeSettingsActivity.class);
        if (context == ContextProvider.getInstance().getAppContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
