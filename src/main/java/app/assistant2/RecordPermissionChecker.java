package app.assistant2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app may record audio, which the voice assistant needs to listen. */
public class RecordPermissionChecker {
    private final Context context;

    public RecordPermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
