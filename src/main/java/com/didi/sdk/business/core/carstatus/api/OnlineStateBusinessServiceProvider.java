package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Going online (start off) and offline (end off); the implementation sits in b.core.carstatus.
 */
public interface OnlineStateBusinessServiceProvider {

    @Retention(RetentionPolicy.SOURCE)
    @interface EndOffCategory {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface EndOffScene {
    }

    /**
     * Marks listeners that stay registered for the life of the process.
     */
    interface Keep {
    }

    interface OnlineStateListener {
        void onStartOff(boolean triggeredBySetOnline, @Nullable Bundle extras);

        void onEndOff(boolean triggeredBySetOnline, @Nullable Bundle extras);
    }

    boolean isOnline();

    void startOff();

    void exitOffline();

    void endOff(EndOffParams params);

    void retryEndOff(EndOffParams params);

    @Nullable
    EndOffParams getEndOffParams();

    void queryStatus();

    void addListener(OnlineStateListener listener);

    void removeListener(OnlineStateListener listener);

    void registerListener(OnlineStateListener listener);

    class EndOffParams {
        public boolean autoEndOff;
        public int endOffCategory = 1;
        public int endOffScene;
        public boolean needBlock;
        public boolean showStopToast = true;
        public boolean needConfirm;
        public Map<String, String> extras;

        public static EndOffParams create() {
            return new EndOffParams();
        }

        public static EndOffParams copy(EndOffParams p) {
            EndOffParams c = new EndOffParams();
            c.autoEndOff = p.autoEndOff;
            c.endOffCategory = p.endOffCategory;
            c.endOffScene = p.endOffScene;
            c.needBlock = p.needBlock;
            c.showStopToast = p.showStopToast;
            c.needConfirm = p.needConfirm;
            c.extras = p.extras == null ? null : new HashMap<>(p.extras);
            return c;
        }
    }

    class SetOnlineStatusResponse extends BaseNetResponse {
        @SerializedName("intercept_data")
        public InterceptData interceptData;
        @SerializedName("data")
        public SetOnlineStatusData data;

        public static class InterceptData {
            @SerializedName("type")
            public int type;
            @SerializedName("title")
            public String title;
            @SerializedName("content")
            public String content;
            @SerializedName("url")
            public String url;
        }

        public static class SetOnlineStatusData {
            @SerializedName("title")
            public String title;
            @SerializedName("content")
            public String content;
            @SerializedName("left_text")
            public String left_text;
            @SerializedName("left_url")
            public String left_url;
            @SerializedName("right_text")
            public String right_text;
            @SerializedName("right_url")
            public String right_url;
        }
    }

    class GetOnlineStatusResponse extends BaseNetResponse {
        @SerializedName("data")
        public Data data;

        public static class Data {
            /** 1 online, 0 offline */
            @SerializedName("status")
            public int status;
        }
    }
}
