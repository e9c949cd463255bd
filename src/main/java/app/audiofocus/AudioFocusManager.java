/*
 * Tracks which kinds of speech playback are active as a bitmask and holds one Android audio focus
 * for all of them. requestFocusWithMask sets a flag and asks the system for focus only when no
 * assistant flag was already set. releaseFocus clears a flag and gives focus up only once no flag
 * is left. requestFocus and releaseAudioFocus make the platform calls, using AudioFocusRequest on
 * Android O and later and the legacy stream-based API before it. System focus changes and request
 * results are passed to optional listeners.
 */
package app.audiofocus;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.peltelin.driver.util.SystemServiceUtil;

import u5.LogManager;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    public static final String TAG = "AudioFocusUtil";
    // none 焦点状态，仅用于内部状态管理，不会直接请求该焦点；请求的焦点类型只有duck和crash
    public static final int AUDIO_FOCUS_TYPE_NONE_FOCUS = -1;
    // reduce 焦点
    public static final int AUDIO_FOCUS_TYPE_REDUCE = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
    // crash 焦点
    public static final int AUDIO_FOCUS_TYPE_BLOCK = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
    // 小卡tts在播时
    public static final int FLAG_ASSISTANT_CARD = 1 << 0;
    // 指令tts在播时
    public static final int FLAG_ASSISTANT_TTS = 1 << 1;
    // 普通tts播放中
    public static final int FLAG_NORMAL_TTS = 1 << 2;

    /**
     * 本次获取到的Audio Focus
     */
    public AudioFocusRequest focusRequest;

    /**
     * 当前状态下，用户想播报的Audio Focus
     */
    public int currentFlags = 0;

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile AudioFocusManager _instance;
    public Context context;
    public FocusChangeListener focusChangeListener;
    public FocusResultListener resultListener;

    public AudioFocusManager(@NonNull Context context) {
        // Keeps the application context, so an Activity passed in is not held by the singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null for a null context. Only the first non-null context builds the instance; later
     * contexts are ignored.
     */
    public static AudioFocusManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (_instance == null) {
            synchronized (AudioFocusManager.class) {
                if (_instance == null) {
                    _instance = new AudioFocusManager(context);
                }
            }
        }
        return _instance;
    }

    /**
     * Slots are always in the order NormalTTS, AssistantTTS, AssistantCard. Missing normal or
     * assistant TTS prints " ,", and a missing card prints nothing, so flags 5 gives "[NormalTTS,
     * ,AssistantCard,]".
     */
    public final String flagsToString(int flags) {
        boolean hasNormalTTS = (flags & FLAG_NORMAL_TTS) == FLAG_NORMAL_TTS;
        boolean hasAssistantTTS = (flags & FLAG_ASSISTANT_TTS) == FLAG_ASSISTANT_TTS;
        boolean hasAssistantCard = (flags & FLAG_ASSISTANT_CARD) == FLAG_ASSISTANT_CARD;
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(hasNormalTTS ? "NormalTTS," : " ,");
        builder.append(hasAssistantTTS ? "AssistantTTS," : " ,");
        builder.append(hasAssistantCard ? "AssistantCard," : "");
        builder.append("]");
        return builder.toString();
    }


    public final void log(String message) {
        LogManager.getInstance().log(TAG, message);
    }

    /**
     * Any value other than the REDUCE or BLOCK constants makes the switch return without asking
     * for focus. Both cases map a value to itself.
     */
    public final void requestFocus(int focusType) {
        log("requestFocus focusType=" + focusType);
        switch (focusType) {
            case AUDIO_FOCUS_TYPE_REDUCE:
                focusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
                break;
            case AUDIO_FOCUS_TYPE_BLOCK:
                focusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
                break;
            default:
                return;
        }
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            AudioFocusRequest.Builder builder = AudioFocusRequestHelper.createBuilder(focusType)
                    .setAudioAttributes(attributes);
            // With this set, the system calls onAudioFocusChange when another app ducks us instead
            // of lowering the volume itself.
            if (focusType == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                builder.setWillPauseWhenDucked(true);
            }
            builder.setOnAudioFocusChangeListener(AudioFocusManager.this);
            focusRequest = builder.build();
            // The request is stored before it is sent, so releaseAudioFocus can abandon this exact
            // object.
            result = ((AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE))
                    .requestAudioFocus(focusRequest);
        } else {
            // Before Android O, this object is both the listener and the key the system uses to
            // match a later abandonAudioFocus(this).
            result = ((AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE))
                    .requestAudioFocus(this, AudioManager.STREAM_MUSIC, focusType);
        }
        // The raw AudioManager result, e.g. AUDIOFOCUS_REQUEST_GRANTED, is passed on unchanged.
        // Nothing is reported if no listener is set.
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    /**
     * 释放Audio Focus
     * @param nextAudioType
     * @param currentBroadcastFlag
     */
    public void releaseFocus(int nextAudioType, int currentBroadcastFlag) {
        log("releaseFocus maskFlag=" + maskFlagName(currentBroadcastFlag) + "flag="
                + flagsToString(currentFlags) + "audioType=" + nextAudioType);

        // When no flags are held, or the type is NONE, the method returns without clearing any
        // flag.
        if (currentFlags == 0) {
            return;
        }
        if (nextAudioType == AUDIO_FOCUS_TYPE_NONE_FOCUS) {
            return;
        }
        int tempFlags = currentFlags;
        // 清除目标flag
        tempFlags &= ~currentBroadcastFlag;
        currentFlags = tempFlags;
        if (currentFlags == 0) {
            // 释放此次的audio focus
            releaseAudioFocus(nextAudioType);
        }
    }
    public final void releaseAudioFocus(int nextAudioType) {
        log("releaseAudioFocus focusType=" + nextAudioType + " mFocusRequest=" + focusRequest);
        if (nextAudioType == AUDIO_FOCUS_TYPE_NONE_FOCUS) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // After a null focusRequest check, the field is cleared, so a second call on Android O
            // and later does nothing.
            if (focusRequest != null) {
                ((AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE))
                        .abandonAudioFocusRequest(focusRequest);
                focusRequest = null;
            }
        } else {
            ((AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE))
                    .abandonAudioFocus(this);
        }
    }

    // 判断 flags 中是否存在 ASSISTANT FLAG
    public final boolean hasAssistantFlag(int flags) {
        // True if either assistant bit is set; other bits are ignored.
        return ((flags & AudioFocusManager.FLAG_ASSISTANT_CARD) == AudioFocusManager.FLAG_ASSISTANT_CARD)
                || ((flags & AudioFocusManager.FLAG_ASSISTANT_TTS) == AudioFocusManager.FLAG_ASSISTANT_TTS);
    }

    /**
     * Only a single, exact flag value gets a name. A combined mask such as 3 is printed as "3".
     */
    public final String maskFlagName(int flag) {
        if (flag == FLAG_NORMAL_TTS) {
            return "NormalTTS";
        }
        if (flag == FLAG_ASSISTANT_TTS) {
            return "AssistantTTS";
        }
        if (flag == FLAG_ASSISTANT_CARD) {
            return "AssistantCard";
        }
        return String.valueOf(flag);
    }

    /**
     * 请求Audio Focus
     * @param audioType 请求的Audio Focus的类型
     * @param broadcastFlag 本次请求的broadcast类型，各个flag的含义请参见AudioFocusManager.FLAG_XXX，目前使用到了如下：
     *                      ASSISTANT_CARD、ASSISTANT_TTS、NORMAL_TTS
     */
    public void requestFocusWithMask(int audioType, int broadcastFlag) {
        if (audioType == AUDIO_FOCUS_TYPE_NONE_FOCUS) {
            return;
        }
        // The previous value is saved before the OR, so the check below uses the state before this
        // request. The new flag itself never blocks the request.
        int previousFlags = currentFlags;
        currentFlags |= broadcastFlag;
        boolean assistantCardFocus = hasAssistantFlag(previousFlags);
        // A broadcastFlag that matches no case, such as 0 or a combined mask, is still ORed into
        // currentFlags but requests no focus.
        switch (broadcastFlag) {
            case FLAG_ASSISTANT_CARD:
            case FLAG_ASSISTANT_TTS:
                // 已持有Assistant焦点时不再重复请求
                log("requestFocusForAssistant maskFlag=" + broadcastFlag
                        + "flag=" + currentFlags + " assistantCardFocus=" + assistantCardFocus);
                if (!assistantCardFocus) {
                    requestFocus(audioType);
                }
                break;
            case FLAG_NORMAL_TTS:
                // This case checks only the assistant bits, so a second NORMAL_TTS while one is
                // already playing asks for focus again. If a card is already playing (flags 1), a
                // NORMAL_TTS request gives flags 5 and no new request.
                if(!assistantCardFocus) {
                    requestFocus(audioType);
                }
                break;
        }
        log("requestFocus maskFlag=" + maskFlagName(broadcastFlag)
                + "flag=" + flagsToString(currentFlags) + " assistantCardFocus=" + assistantCardFocus);
    }

    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setResultListener(FocusResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChangeListener != null) {
            focusChangeListener.onAudioFocusChange(focusChange);
        }
    }

    public interface FocusChangeListener {
        void onAudioFocusChange(int focusChange);
    }
    public interface FocusResultListener {
        void onResult(int result);
    }
}
