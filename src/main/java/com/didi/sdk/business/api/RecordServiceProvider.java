/*
 * Declares the contract of an audio recording service: start recording for an order, query whether
 * it runs, drive pause, resume and stop through a RecordController, report numeric codes through a
 * Reporter, and release everything at the end. Callers reach the controller, task, activity
 * helper, reporter and config through getters, and hear about changes by registering StateListener
 * and ErrorCallback objects on the controller. AudioRecordConfig carries tunables that are either
 * parsed from JSON off the main thread or filled by createDefault, and its duration getters turn
 * stored seconds into milliseconds. ActivityHelper.LocationInfo describes a placement and is
 * created only through its nested builder.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.didi.sdk.business.api.serving.OrderServingResult.ServingRecord;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

@com.didichuxing.foundation.spi.annotation.ServiceProvider
public interface RecordServiceProvider {

    /**
     * Gets the default {@link AudioRecordConfig}.
     * 获取用户录音服务的默认配置信息.
     *
     * @return the AudioRecordConfig instance.
     */
    AudioRecordConfig getConfig();

    /**
     * Gets the default {@link Reporter}.
     * 获取用户录音服务的指标上报接口.
     *
     * @return the Reporter interface
     */
    Reporter getReporter();

    /**
     * Starts recording for the given order.
     *
     * @param activity the current activity
     * @param orderId  the order id
     */
    void startRecording(Activity activity, String orderId);

    /**
     * @return Whether current recording is running or not.
     */
    boolean isRecording();

    /**
     * @return {@link ServingRecord}
     */
    ServingRecord getServingRecord();

    /**
     * @return {@link ActivityHelper}
     */
    ActivityHelper getActivityHelper();

    /**
     * @return {@link RecordTask}
     */
    RecordTask getRecordTask();

    /**
     * @return {@link RecordController}
     */
    RecordController getRecordController();

    /** 释放所有资源 */
    void release();

    /**
     * Takes a SuccessCallback whose onSuccess receives a RecordServiceProvider; unlike
     * startRecording, no Activity or order id is passed in.
     */
    void startRecordingWithCallback(SuccessCallback callback);


    /**
     * Extended state listener definition.
     */
    interface ExtendedStateListener extends StateListener {
    }

    /**
     * Recording state listener definition.
     */
    interface StateListener {

        /** When recording start completed */
        void onStart();

        /** When recording end */
        void onStop();

        /** when pause recording event happen */
        void onPause();

        /** while recording request been resume */
        void onResume();
    }

    /**
     * Registered and removed through RecordController; the int has no range fixed here, while
     * Reporter documents its codes as RecordCode values.
     */
    interface ErrorCallback {

        /** Called when an error happens. */
        void onError(int code);
    }

    /**
     * 指标上报接口.
     */
    interface Reporter {

        /**
         * Event handle method, for all errors or status that can be represented by a {@link RecordCode}.
         * 事件上报.
         *
         * @param code {@link RecordCode}
         */
        void reportCode(int code);

        /**
         * Error handle method, for all errors or status
         * that can be represent by a {@link RecordCode} which containing a description of the error.
         * 错误事件上报.
         *
         * @param code  {@link RecordCode}
         * @param error The description of the error.
         */
        void reportCodeWithMessage(int code, String error);

        /**
         * Error handle method, for all errors or status
         * that can be represented by a {@link RecordCode} which containing a custom status.
         * 状态事件上报.
         *
         * @param code         context code {@link RecordCode}.
         * @param status       A custom status code which can give an explicit or detail description.
         * @param errorMessage error message.
         */
        void reportCodeWithDetail(int code, String status, String errorMessage);


        /**
         * Widest reporting variant: the same code, status and message as reportCodeWithDetail plus
         * a params string whose format the shown code leaves to the implementation.
         */
        void reportCodeWithExtras(int code, String status, String errorMessage, String params);

    }

    /**
     * 录音服务核心功能的控制接口.
     */
    interface RecordController {

        /** @return Whether the service is active or not. */
        boolean isActive();

        /** Pause the service. */
        void pause();

        /** Resume the service. */
        void resume();

        /** Stop the service. */
        void stop();

        /**
         * Add a {@link StateListener}.
         *
         * @param listener {@link StateListener} to add.
         */
        void addStateListener(StateListener listener);

        /**
         * Remove {@link StateListener} from listener-set.
         *
         * @param listener {@link StateListener} to remove.
         */
        void removeStateListener(StateListener listener);

        /**
         * Add an {@link ErrorCallback}.
         */
        void addErrorCallback(ErrorCallback callback);

        /**
         * Remove {@link ErrorCallback} from listener-set.
         *
         * @param callback {@link ErrorCallback} to remove.
         */
        void removeErrorCallback(ErrorCallback callback);
    }

    /**
     * 录音任务.
     */
    abstract class RecordTask {
        /**
         * Null when the task is built with the no-argument constructor, so subclasses must check
         * it before calling it, and getListener can return null for the same reason.
         */
        protected RecordTaskEvents.Callback listener;

        public RecordTask() {
        }

        public RecordTask(RecordTaskEvents.Callback listener) {
            this.listener = listener;
        }

        /** Start the record task. */
        public abstract void start();

        /**
         * Cancel the record task.
         */
        public abstract void cancel();


        /**
         * Stop the record action.
         */
        public abstract void stop();

        /**
         * Reset the record task for re-begin.
         */
        public abstract void reset();

        /**
         * 表示当前{@link RecordTask}是否正在执行.
         *
         * @return true means running.
         */
        public abstract boolean isRunning();

        /**
         * 表示当前{@link RecordTask}是否已执行结束.
         *
         * @see #reset()
         */
        public abstract boolean isFinished();

        public RecordTaskEvents.Callback getListener() {
            return listener;
        }

    }

    /**
     * Pairs set-up calls with dispose for the same anchor Activity; dispose takes the Activity as
     * its argument, so it must be given the instance that was initialised.
     */
    interface ActivityHelper {

        /**
         * Initialize the anchor activity.
         *
         * @param anchor the AnchorActivity
         */
        void initialize(Activity anchor);

        /**
         * Despite its name, this variant takes a LocationInfo rather than an ErrorCallback; the
         * LocationInfo has to come from LocationInfoBuilder because its constructor is private.
         */
        void initializeWithErrorCallback(Activity anchor, RecordServiceProvider.ActivityHelper.LocationInfo info);

        /**
         * Dispose the given anchor activity.
         *
         * @param anchor the AnchorActivity to dispose.
         */
        void dispose(Activity anchor);

        /**
         * Holds gravity, x/y position, mode and active region, and only LocationInfoBuilder.build
         * can create one. No setters exist, so the values stay as built, although the Rect it
         * holds can still be changed by whoever holds it.
         */
        final class LocationInfo {

            /** The value of constant when the field mX or mY field is unset. */
            public static final int POSITION_UNSET = -1;

            /**
             * A second sentinel for x or y alongside POSITION_UNSET; both are negative, so neither
             * can clash with a coordinate at or above zero.
             */
            public static final int POSITION_DEFAULT = -2;

            private final int gravity;

            private final int x;

            private final int y;

            private int mode;

            /**
             * Held by reference; when the builder used setActiveRegionToScreen, this is the single
             * shared SCREEN_REGION Rect, so changing the Rect returned by getActiveRegion changes
             * it for every LocationInfo built that way.
             */
            private final Rect activeRegion;

            /**
             * With SOURCE retention the marker exists only in source on the x/y parameters and is
             * dropped from the compiled class, so it checks nothing at runtime.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface Marker {
            }

            public int getGravity() {
                return gravity;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public int getMode() {
                return mode;
            }

            public Rect getActiveRegion() {
                return activeRegion;
            }

            @Override
            public String toString() {
                // The text starts with "LocationProvider" rather than the class name, which
                // matters when searching logs; the region prints through Rect's own toString, or
                // as null.
                return "LocationProvider{"
                        + "mGravity=" + gravity
                        + ", mX=" + x
                        + ", mY=" + y
                        + ", mMode=" + mode
                        + ", mActiveRegion=" + activeRegion
                        + '}';
            }

            private LocationInfo(int gravity, @Marker int x, @Marker int y, int mode, Rect activeRegion) {
                this.gravity = gravity;
                this.x = x;
                this.y = y;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            public static class LocationInfoBuilder {

                /**
                 * Used when setGravity is never called: the bottom and end edges combined, where
                 * END resolves to right or left depending on layout direction.
                 */
                private int gravity = Gravity.BOTTOM | Gravity.END;

                /**
                 * x, y and mode stay 0 when no position setter runs, which is neither
                 * POSITION_UNSET nor POSITION_DEFAULT.
                 */
                private int x;

                private int y;

                private int mode;

                private Rect activeRegion;

                private final static Rect SCREEN_REGION;

                static {//初始化为整个屏幕的区域
                    // Runs once, when the builder class is first initialised, and reads system
                    // display metrics; the Rect is never recomputed, so a 1080x2340 screen gives
                    // Rect(0, 0, 1080, 2340) for as long as the class stays loaded.
                    DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                    SCREEN_REGION = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
                }

                public LocationInfoBuilder() {
                }

                /**
                 * Deprecated, yet the value is still carried into build and returned by
                 * getGravity.
                 */
                @Deprecated
                public LocationInfoBuilder setGravity(int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                /**
                 * Set position, with mode -1.
                 *
                 * @return Builder instance.
                 */
                public LocationInfoBuilder setPosition(@Marker int x, @Marker int y) {
                    // Delegates with mode -1; for example setPosition(10, 20) leaves x=10, y=20,
                    // mode=-1, while never calling a position setter leaves mode at 0.
                    return setPositionAndMode(x, y, -1);
                }

                /**
                 * Overwrites all three fields together, so a later setPosition call replaces a
                 * mode given here with -1.
                 */
                public LocationInfoBuilder setPositionAndMode(@Marker int x, @Marker int y, int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                /**
                 * Stores the reference as given; null is accepted here and is only checked, if at
                 * all, in build.
                 */
                public LocationInfoBuilder setActiveRegion(Rect activeRegion) {
                    this.activeRegion = activeRegion;
                    return this;
                }

                /**
                 * Hands the same static Rect to every builder rather than a copy.
                 */
                public LocationInfoBuilder setActiveRegionToScreen() {
                    return setActiveRegion(SCREEN_REGION);
                }

                public LocationInfo build() {
                    // The assert runs only when assertions are enabled; with them off, a missing
                    // region is not caught and the LocationInfo's getActiveRegion returns null, so
                    // callers must set a region first.
                    assert activeRegion != null;
                    return new LocationInfo(gravity, x, y, mode, activeRegion);
                }
            }
        }
    }

    interface SuccessCallback {
        void onSuccess(RecordServiceProvider provider);
    }

    /**
     * The values cover 1 to 20 with no gaps but are declared out of order, so check that a number
     * is free before adding a code.
     */
    interface RecordCode {
        int CODE_1 = 1;
        int CODE_5 = 5;
        int CODE_14 = 14;
        int CODE_19 = 19;
        int CODE_8 = 8;
        int CODE_20 = 20;
        int CODE_7 = 7;
        int CODE_6 = 6;
        int CODE_12 = 12;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_13 = 13;
        int CODE_9 = 9;
        int CODE_15 = 15;
        int CODE_10 = 10;
        int CODE_16 = 16;
        int CODE_11 = 11;
        int CODE_18 = 18;
        int CODE_17 = 17;

        /**
         * Several constants share a value: CONST_59, CONST_04 and CONST_37 are all 1, and CONST_01
         * and CONST_40 are both "5". A switch cannot tell such constants apart, and the String
         * values must be compared with equals.
         */
        interface StringCodes {
            int CONST_59 = 1;
            int CONST_60 = 2;
            int CONST_61 = 3;
            int CONST_62 = 4;
            int CONST_63 = 5;
            int CONST_64 = 6;
            int CONST_65 = 7;
            int CONST_04 = 1;
            int CONST_05 = 2;
            int CONST_06 = 3;
            int CONST_07 = 4;
            int CONST_08 = 0;
            int CONST_47 = -1;
            int CONST_37 = 1;

            String CONST_01 = "5";

            String CONST_02 = "6";

            String CONST_03 = "1";

            String CONST_10 = "2";

            String CONST_26 = "11";

            String CONST_27 = "2";

            String CONST_36 = "1";

            String CONST_12 = "3";

            String CONST_19 = "3";

            String CONST_25 = "2";

            String CONST_38 = "1";

            String CONST_39 = "3";

            String CONST_40 = "5";

            String CONST_41 = "4";

            String CONST_43 = "0";

            String CONST_44 = "0";

            String CONST_45 = "3";

            String CONST_46 = "2";

            String CONST_48 = "0";

            String CONST_49 = "1";

            String CONST_50 = "9";

            String CONST_51 = "0";

            String CONST_28 = "5";

            String CONST_32 = "1";

            String CONST_52 = "1";

            String CONST_53 = "7";

            String CONST_33 = "2";

            String CONST_54 = "4";

            String CONST_55 = "1";

            String CONST_56 = "1";

            String CONST_57 = "10";

            String CONST_58 = "3";

            String CONST_21 = "1";

            String CONST_34 = "2";

            String CONST_42 = "0";

            String CONST_30 = "2";

            String CONST_11 = "1";

            String CONST_22 = "7";

            String CONST_14 = "1";

            String CONST_18 = "1";

            String CONST_23 = "4";

            String CONST_31 = "0";

            String CONST_35 = "4";

            String CONST_29 = "4";

            String CONST_09 = "6";

            String CONST_20 = "6";

            String CONST_13 = "3";

            String CONST_24 = "1";

            String CONST_15 = "2";

            String CONST_16 = "0";

            String CONST_17 = "8";

        }
    }

    /**
     * Gson maps the snake_case JSON keys named in the SerializedName annotations onto the
     * m-prefixed fields. Durations are stored as given, and only the getters documented in
     * milliseconds multiply by MILLIS_PER_SECOND.
     */
    class AudioRecordConfig {

        /**
         * Equals 1800; createDefault does not apply it, so a default config returns 0 from
         * getProlongedRecordTime2.
         */
        public static final int DEFAULT_PROLONGED_DURATION2 = 30 * 60;

        /**
         * Applied by createDefault as 600 seconds, so getProlongedRecordTime then returns 600 *
         * 1000 = 600000.
         */
        public static final int DEFAULT_PROLONGED_DURATION = 600;

        public static final int MILLIS_PER_SECOND = 1000;

        public static final int DEFAULT_MAX_RETRY = 5;

        // 缺省上传失败的音频保留天数.
        private static final int DEFAULT_MAX_SAVE_DAY = 14;

        /**
         * Applied by createDefault, so getGrantPermisTimeout on a default config returns 180 *
         * 1000 = 180000.
         */
        public static final int DEFAULT_MICROPHONE_NO_RESPONSE_TIME = 180;


        /**
         * 缺省车行拆单时长
         *
         * @see #setGuardTravelTimeSplit(int)
         */
        private static final int DEFAULT_GUARD_TRAVEL_SPLIT_LENGTH = 30;

        // 缺省录音分段长度
        private static final int DEFAULT_AUTO_SPLIT_LENGTH = 5;

        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;

        /**
         * 14 in a default config, but 0 in a parsed config whose JSON lacks max_save_day.
         */
        @SerializedName("max_save_day")
        private int mAudioExpiredDay;

        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;

        @SerializedName("upload_url")
        private String mUploadUrl;

        /**
         * 车行拆单时长
         */
        @SerializedName("guard_travel_split_length")
        private int mGuardTravelTimeSplit;

        /** 代授权录音异常相关配置 */
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;

        /**
         * 点击许可提示最长响应时间
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;

        /**
         * Stored in seconds; values above 2147483 go past the int range once the getter multiplies
         * them by 1000.
         */
        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;

        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        @SerializedName("max_retry")
        private int mMaxUploadRetry;

        /**
         * Leaves every field at 0 or null. Gson builds instances through this constructor when
         * parsing, so keys missing from the JSON stay 0 or null instead of taking the DEFAULT_
         * constants.
         */
        public AudioRecordConfig() {

        }

        public static AudioRecordConfig fromJson(String jsonStr) throws NullPointerException, JsonParseException {
            // Compares the main Looper with the calling thread's Looper and throws
            // IllegalStateException on the main thread, an unchecked exception that the throws
            // clause does not list.
            if (Looper.getMainLooper() == Looper.myLooper())
                throw new IllegalStateException("Failed to create AudioRecordConfig instance, shouldn't be invoke in main-thread.");
            // Both null and "" count as empty and raise NullPointerException; a non-empty string
            // such as " " passes through to Gson.
            if (TextUtils.isEmpty(jsonStr))
                throw new NullPointerException("Failed to create AudioRecordConfig instance, because of empty jsonStr.");

            AudioRecordConfig config = null;
            // Malformed JSON is logged and swallowed, so callers get null instead of an exception
            // and must check the result before use.
            try {
                config = new Gson().fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
            }

            return config;
        }

        /**
         * Starts from the no-argument constructor and applies the DEFAULT_ constants.
         * mProlongedRecordTime2 and mMicrophoneBlock are not set, so they stay 0 and null, and
         * both URLs are set to null explicitly.
         */
        public static AudioRecordConfig createDefault() {
            AudioRecordConfig defConf = new AudioRecordConfig();
            defConf.setAudioSegmentLen(DEFAULT_AUTO_SPLIT_LENGTH);
            defConf.setAudioExpiredDay(DEFAULT_MAX_SAVE_DAY);
            defConf.setGuardTravelTimeSplit(DEFAULT_GUARD_TRAVEL_SPLIT_LENGTH);
            defConf.setMaxUploadRetry(DEFAULT_MAX_RETRY);
            defConf.setGrantPermisTimeout(DEFAULT_MICROPHONE_NO_RESPONSE_TIME);
            defConf.setProlongedRecordTime(DEFAULT_PROLONGED_DURATION);
            defConf.setUploadUrl(null);
            defConf.setSensitiveWordsUploadUrl(null);
            return defConf;
        }

        public String getUploadUrl() {
            return mUploadUrl;
        }

        public void setUploadUrl(String url) {
            this.mUploadUrl = url;
        }

        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        public void setMaxUploadRetry(int retry) {
            this.mMaxUploadRetry = retry;
        }

        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int audioExpiredDay) {
            mAudioExpiredDay = audioExpiredDay;
        }

        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        public void setAudioSegmentLen(int len) {
            mAudioSegmentLen = len;
        }

        public void setGuardTravelTimeSplit(int guardTravelTimeSplit) {
            this.mGuardTravelTimeSplit = guardTravelTimeSplit;
        }

        public int getGuardTravelTimeSplit() {
            return mGuardTravelTimeSplit;
        }

        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String url) {
            this.mSensitiveWordsUploadUrl = url;
        }

        /**
         * get GrantPermisTimeout in millis.
         */
        public int getGrantPermisTimeout() {
            // The stored value is in seconds, so a config holding 180 returns 180000 here.
            return mGrantPermisTimeout * MILLIS_PER_SECOND;
        }

        /**
         * set GrantPermisTimeout in seconds.
         */
        public void setGrantPermisTimeout(int microphoneBlock) {
            this.mGrantPermisTimeout = microphoneBlock;
        }

        /**
         * get ProlongedRecordTime in millis.
         */
        public int getProlongedRecordTime() {
            return mProlongedRecordTime * MILLIS_PER_SECOND;
        }

        /**
         * set ProlongedRecordTime in seconds.
         */
        public void setProlongedRecordTime(int prolonged) {
            this.mProlongedRecordTime = prolonged;
        }

        /**
         * Multiplies by 1000 in the same way as getProlongedRecordTime; a default config returns 0
         * because createDefault never sets this field.
         */
        public int getProlongedRecordTime2() {
            return mProlongedRecordTime2 * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime2(int prolongedRecordTime2) {
            this.mProlongedRecordTime2 = prolongedRecordTime2;
        }

        /**
         * Returns null on a default config and when the parsed JSON has no microphone_block
         * object.
         */
        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            this.mMicrophoneBlock = microphoneBlock;
        }

        @Override
        public String toString() {

            // Prints the raw stored seconds, not the millisecond values the getters return.
            return "AudioRecordConfig{" +
                    "mUploadUrl='" + mUploadUrl + '\'' +
                    ", mMaxUploadRetry=" + mMaxUploadRetry +
                    ", mAudioExpiredDay=" + mAudioExpiredDay +
                    ", mAudioSegmentLen=" + mAudioSegmentLen +
                    ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl +
                    ", mGrantPermisTimeout=" + mGrantPermisTimeout +
                    ", mProlongedRecordTime=" + mProlongedRecordTime +
                    ", mMicrophoneBlock=" + mMicrophoneBlock +
                    '}';
        }

        /**
         * Parsed from the microphone_block object of the config JSON, with each field mapped to
         * the snake_case key in its annotation.
         */
        public static class MicrophoneBlock implements Serializable {


            /** 文案文本 */
            @SerializedName("text")
            private String mText;

            /** tts 文案 */
            @SerializedName("tts")
            private String mTts;

            /**
             * The setter stores, and the getter returns, this same array reference, so changes to
             * the array made after setTimeArr show through getTimeArr.
             */
            @SerializedName("time_arr")
            private int[] mTimeArr;

            @SerializedName("flag")
            private int mFlag;

            public String getText() {
                return mText;
            }

            public void setText(String text) {
                this.mText = text;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String tts) {
                this.mTts = tts;
            }

            public int[] getTimeArr() {
                return mTimeArr;
            }

            public void setTimeArr(int[] timeArr) {
                this.mTimeArr = timeArr;
            }

            public int getFlag() {
                return mFlag;
            }

            public void setFlag(int flag) {
                this.mFlag = flag;
            }

            @Override
            public String toString() {
                // Arrays.toString prints the element values, or null when no time_arr was given;
                // note the label is spelled "mTitmeArr" in the output.
                return "MicrophoneBlock{" +
                        "mText=" + mText +
                        ", mTts=" + mTts +
                        ", mTitmeArr=" + Arrays.toString(mTimeArr) +
                        ", mFlag=" + mFlag +
                        '}';
            }
        }

    }

}
