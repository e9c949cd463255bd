/*
 * Maps a sound name and business type either to a file path under the storage root or to a bundled
 * sound id. getResourcePath picks a subfolder for each type. Face names are renamed through
 * toFaceAudioFile and audio names through toLocalAudioName first, while OCR and car-face names
 * pass through unchanged. resolveCode instead asks a code table for each type and falls back to
 * -1.
 */
package ag;

import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;

import dorvonix.DorvoNixCodes;
import storage.ResourceStorage;
import faceaudio.FaceAudioCodes;
import evvevex.EvveVexResources;

public class AudioResources {

    public static String AUDIO_FACE_TAG = "jalnovel_audio_face_tip.mp3";
    public static String AUDIO_FACE_LONG_TAG = "jalnovel_audio_face_tip_long.mp3";
    public static String AUDIO_READ_ALOUD_TAG = "jalnovel_audio_read_aloud.mp3";
    public static String AUDIO_RESOURCE_PATH = "/jalnoVel_resource_Android/oneAudio/";

    /**
     * Only the three tags are renamed; any other name, null included, comes back unchanged because
     * equals is called on the tag constant. For example, "jalnovel_audio_face_tip.mp3" becomes
     * "face_tip.mp3".
     */
    public static String toLocalAudioName(String remoteName) {
        if (AUDIO_READ_ALOUD_TAG.equals(remoteName)) {
            return "audio.mp3";// 朗读的语音
        } else if (AUDIO_FACE_TAG.equals(remoteName)) {
            return "face_tip.mp3";// 人脸活体短提示音
        } else if (AUDIO_FACE_LONG_TAG.equals(remoteName)) {
            return "face_tip_long.mp3";// 人脸活体长提示音
        }
        return remoteName;
    }

    public static String getResourcePath(BIZ_TYPE type, String remoteName) {
        String rootPath = ResourceStorage.getRootPath();
        // A null or empty root gives null rather than a path built on a missing root.
        if (TextUtils.isEmpty(rootPath)) {
            return null;
        }
        if (type == BIZ_TYPE.TYPE_FACE) {
            return rootPath + "/jalnoVel_resource_Android/oneFace/" + toFaceAudioFile(remoteName);
        } else if (type == BIZ_TYPE.TYPE_AUDIO) {
            // For example, the read-aloud tag resolves to root +
            // "/jalnoVel_resource_Android/oneAudio/audio.mp3".
            String localName = toLocalAudioName(remoteName);
            return rootPath + AUDIO_RESOURCE_PATH + localName;
        } else if (type == BIZ_TYPE.TYPE_OCR) {
            return rootPath + "/jalnoVel_resource_Android/doorgod/" + remoteName;
        } else if (type == BIZ_TYPE.TYPE_CAR_FACE) {
            return rootPath + "/jalnoVel_resource_Android/dorvoNix/" + remoteName;
        }

        // Any other type, null included, has no folder and yields null.
        return null;
    }


    /**
     * Each of the seven known names maps to its oneFace file, and any unmatched name is returned
     * as given.
     */
    public static String toFaceAudioFile(String name) {
        if ("jalnovel_face_meglive_eye_blink.mp3".equals(name)) {
            return "oneFace_blink.mp3";
        } else if ("jalnovel_face_meglive_failed.mp3".equals(name)) {
            return "oneFace_failureValidation.mp3";
        } else if ("jalnovel_face_meglive_mouth_open.mp3".equals(name)) {
            return "oneFace_openMouth.mp3";
        } else if ("jalnovel_face_meglive_pitch_down.mp3".equals(name)) {
            return "oneFace_nod.mp3";
        } else if ("jalnovel_face_meglive_success.mp3".equals(name)) {
            return "oneFace_successfulVerification.mp3";
        } else if ("jalnovel_face_meglive_well_done.mp3".equals(name)) {
            return "oneFace_good.mp3";
        } else if ("jalnovel_face_meglive_yaw.mp3".equals(name)) {
            return "oneFace_shakeHead.mp3";
        }

        return name;
    }

    /**
     * Face and audio share one table. Other types, and any Throwable thrown by a lookup, end in
     * -1, so callers must read -1 as having no bundled sound.
     */
    public static int resolveCode(BIZ_TYPE type, String audioName) {
        try {
            if (type == BIZ_TYPE.TYPE_FACE || type == BIZ_TYPE.TYPE_AUDIO) {
                return FaceAudioCodes.getSoundResId(audioName);
            } else if (type == BIZ_TYPE.TYPE_OCR) {
                return EvveVexResources.getSoundResId(audioName);
            } else if (type == BIZ_TYPE.TYPE_CAR_FACE) {
                return DorvoNixCodes.getSoundResId(audioName);
            }
        } catch (Throwable throwable) {
        }

        return -1;
    }
}
