// Stand-in for the voice SDK's availability check (voicecheck.VoiceChecker): a provider tells
// whether voice may be used.
package voicecheck;

import android.content.Context;

public interface VoiceChecker {
    boolean isAvailable(Context context);
}
