/*
 * Maps sound file names to the raw resource ids generated in the R class. The static initializer
 * fills the table once, when the class loads. getSoundResId reads from that table and returns -1
 * for any name that is not listed. isSupported always reports true.
 */
package evvevex;

import com.didichuxing.security.model.doorgod.R;

import java.util.HashMap;
import java.util.Map;

public class EvveVexResources {
    /**
     * Keys are bare file names that include the .mp3 extension, and lookups need an exact,
     * case-sensitive match. A name with a directory prefix or with different letter case therefore
     * misses.
     */
    public final static Map<String, Integer> soundResIds = new HashMap<>();
    
    static {
        soundResIds.put("safe_god_sound_collectpg_focus.mp3", R.raw.safe_god_sound_collectpg_focus);
        soundResIds.put("safe_god_sound_collectpg_focus_done.mp3", R.raw.safe_god_sound_collectpg_focus_done);
        soundResIds.put("safe_god_sound_collectpg_taking_pictures.mp3", R.raw.safe_god_sound_collectpg_taking_pictures);
        soundResIds.put("safe_god_sound_cyzg_guide.mp3", R.raw.safe_god_sound_cyzg_guide);
        soundResIds.put("safe_god_sound_jdk_guide.mp3", R.raw.safe_god_sound_jdk_guide);
        soundResIds.put("safe_god_sound_uploadpg.mp3", R.raw.safe_god_sound_uploadpg);
        soundResIds.put("safety_god_sound_electronic_jsz.mp3", R.raw.safety_god_sound_electronic_jsz);
        soundResIds.put("safety_god_sound_electronic_xsz.mp3", R.raw.safety_god_sound_electronic_xsz);
        soundResIds.put("safety_god_sound_no_good_quality_b.mp3", R.raw.safety_god_sound_no_good_quality_b);
        soundResIds.put("safety_god_sound_no_good_quality_c1_nocarnodoor.mp3", R.raw.safety_god_sound_no_good_quality_c1_nocarnodoor);
        soundResIds.put("safety_god_sound_no_good_quality_c1_toodark.mp3", R.raw.safety_god_sound_no_good_quality_c1_toodark);
        soundResIds.put("safety_god_sound_no_good_quality_r.mp3", R.raw.safety_god_sound_no_good_quality_r);
        soundResIds.put("safety_god_sound_pos_not_centered.mp3", R.raw.safety_god_sound_pos_not_centered);
        soundResIds.put("safety_god_sound_step_intro.mp3", R.raw.safety_god_sound_step_intro);
        soundResIds.put("safety_god_sound_step_recognize.mp3", R.raw.safety_god_sound_step_recognize);
        soundResIds.put("safety_god_sound_step_upload.mp3", R.raw.safety_god_sound_step_upload);
        soundResIds.put("safety_god_sound_step_upload_c1.mp3", R.raw.safety_god_sound_step_upload_c1);
        soundResIds.put("safety_god_sound_step_upload_c2.mp3", R.raw.safety_god_sound_step_upload_c2);
        soundResIds.put("safety_god_sound_too_close.mp3", R.raw.safety_god_sound_too_close);
        soundResIds.put("safety_god_sound_too_far.mp3", R.raw.safety_god_sound_too_far);
        soundResIds.put("safety_god_sound_wrong_label_x1.mp3", R.raw.safety_god_sound_wrong_label_x1);
        soundResIds.put("safety_god_sound_wrong_label_x2.mp3", R.raw.safety_god_sound_wrong_label_x2);
    }

    /**
     * Looks up the resource id for a sound file name and returns -1 when the name is unknown.
     */
    public static int getSoundResId(String resPath) {
        Integer id = soundResIds.get(resPath);
        // The stored Integer is unboxed only when it is found. For example,
        // "safe_god_sound_uploadpg.mp3" gives R.raw.safe_god_sound_uploadpg, while "other.wav" or
        // a null name makes HashMap.get return null, which becomes -1.
        return id == null ? -1 : id;
    }

    /**
     * Returns a constant true, so callers never see a case where these sounds are reported
     * unavailable.
     */
    public static boolean isSupported() {
        return true;
    }
}
