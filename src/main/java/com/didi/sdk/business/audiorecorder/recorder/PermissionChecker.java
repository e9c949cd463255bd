package com.didi.sdk.business.audiorecorder.recorder;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.ContextProviderService;

/**
 * 麦克风权限查询
 */
public class PermissionChecker {
    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(ContextProviderService.getInstance().getContext(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
