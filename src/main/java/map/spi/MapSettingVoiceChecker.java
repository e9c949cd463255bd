/*
 * Registers with the service finder as a voice checker and reports whether voice is enabled in the
 * map settings.
 */
package map.spi;

import android.content.Context;

import com.didi.map.setting.sdk.MapSettingManager;

import spiannotation.ServiceProvider;
import voicecheck.VoiceChecker;

@ServiceProvider(VoiceChecker.class)
public class MapSettingVoiceChecker implements VoiceChecker {

    @Override
    public boolean isAvailable(Context context) {
        return MapSettingManager.getInstance(context).isVoiceEnabled();
    }
}
