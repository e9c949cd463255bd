// Stand-in for the device-settings SDK's SettingResult (obfuscated package ph): result callback of a settings page.
package ph;

import android.app.Activity;

public final class SettingResult {
    private SettingResult() {
    }

    public abstract static class Callback {
        public abstract void onSuccess(Activity activity);

        public abstract void onFailure(Activity activity);
    }
}
