package com.didi.sdk.business.core.msg.api.model;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.didi.sdk.business.api.UserProvider;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * A home message card (table broadcastcard of homepage.db); also the rows of the message box
 * (type -999).
 */
@Entity(tableName = "broadcastcard")
@TypeConverters(HomeMsg.Converters.class)
public class HomeMsg {

    private static final Gson GSON = new Gson();

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long mId;

    @SerializedName("msg_id")
    @ColumnInfo(name = "msg_id")
    public String mMsgId;

    @ColumnInfo(name = "uid")
    public String mUid;

    @SerializedName("msg_type")
    @ColumnInfo(name = "msg_type")
    public int mMsgType;

    @SerializedName("msg_sub_type")
    @ColumnInfo(name = "msg_sub_type")
    public int mMsgSubType;

    @SerializedName("show_type")
    @ColumnInfo(name = "show_type")
    public int mShowType;

    @SerializedName("title")
    @ColumnInfo(name = "title")
    public String mTitle;

    @SerializedName("sub_title")
    @ColumnInfo(name = "sub_title")
    public String mSubTitle;

    @SerializedName("text")
    @ColumnInfo(name = "text")
    public String mText;

    @SerializedName("sub_text")
    @ColumnInfo(name = "sub_text")
    public String mSubText;

    @SerializedName("h5_text")
    @ColumnInfo(name = "h5_text")
    public String mH5Text;

    @SerializedName("voice_url")
    @ColumnInfo(name = "voice_url")
    public String mVoiceUrl;

    @SerializedName("pic_url")
    @ColumnInfo(name = "pic_url")
    public String mPicUrl;

    @SerializedName("source")
    @ColumnInfo(name = "source")
    public String mSource;

    @SerializedName("statistics_content")
    @ColumnInfo(name = "statistics_content")
    public String mStatisticsContent;

    /** seconds */
    @SerializedName("push_time")
    @ColumnInfo(name = "push_time")
    public long mPushTimeInSeconds;

    /** seconds; 0 never */
    @SerializedName("disappear_time")
    @ColumnInfo(name = "disappear_time")
    public long mDisappearTime;

    @SerializedName("portal_url")
    @ColumnInfo(name = "portal_url")
    public String mPortalUrl;

    @SerializedName("portal_type")
    @ColumnInfo(name = "portal_type")
    public int mPortalType;

    @SerializedName("extend_value")
    @ColumnInfo(name = "extend_value")
    public String mExtendValue;

    /** 1: shown as a blocking card */
    @SerializedName("block")
    @ColumnInfo(name = "block")
    public int mBlock;

    @ColumnInfo(name = "read")
    public boolean mRead;

    @SerializedName("action_button")
    @ColumnInfo(name = "action_button")
    public ActionButton mActionButton;

    @SerializedName("bottom")
    @ColumnInfo(name = "bottom")
    public ActionButton mBottom;

    @SerializedName("disappear_strategy")
    @ColumnInfo(name = "disappear_strategy")
    public DisappearStrategy mDisappearStrategy;

    public static class ButtonInfo {
        @SerializedName("type")
        public int mType;
        @SerializedName("text")
        public String mText;
        @SerializedName("url")
        public String mUrl;
    }

    public static class ActionButton extends ButtonInfo {
    }

    public static class DisappearStrategy {
        /** 1: remove the message mDisappearMsgId */
        @SerializedName("disappear_type")
        public int mDisappearType;
        @SerializedName("disappear_msg_id")
        public String mDisappearMsgId;
    }

    /**
     * The owner's encoded uid; a message not yet stored belongs to the current user.
     */
    public String getUid() {
        if (mUid == null) {
            mUid = encodeUid(UserProvider.getInstance().getUid());
        }
        return mUid;
    }

    public static String encodeUid(String uid) {
        if (uid == null) {
            return "";
        }
        return Base64.encodeToString(uid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * A message is not stored again while an equal-or-newer one of its type is kept.
     */
    public boolean isFiltered(HomeMsg oldMsg) {
        return oldMsg != null && oldMsg.mPushTimeInSeconds >= mPushTimeInSeconds;
    }

    /**
     * Reads the push payload's fields (msg_id, msg_type, title, ...) into a message; null when it
     * carries no msg id.
     */
    public static HomeMsg fromPushMsg(Object payload) {
        if (payload == null) {
            return null;
        }
        HomeMsg msg = GSON.fromJson(GSON.toJsonTree(payload), HomeMsg.class);
        return msg == null || msg.mMsgId == null ? null : msg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeMsg)) return false;
        HomeMsg m = (HomeMsg) o;
        return mMsgType == m.mMsgType && mMsgSubType == m.mMsgSubType
                && mPushTimeInSeconds == m.mPushTimeInSeconds && mRead == m.mRead
                && Objects.equals(mMsgId, m.mMsgId) && Objects.equals(mTitle, m.mTitle)
                && Objects.equals(mText, m.mText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMsgId, mMsgType, mMsgSubType, mPushTimeInSeconds);
    }

    @NonNull
    @Override
    public String toString() {
        return "HomeMsg{" + mMsgId + ", type=" + mMsgType + "/" + mMsgSubType + ", title=" + mTitle + '}';
    }

    /**
     * Nested parts are stored as JSON text.
     */
    public static class Converters {
        @TypeConverter
        public static String fromButton(ActionButton b) {
            return b == null ? null : GSON.toJson(b);
        }

        @TypeConverter
        public static ActionButton toButton(String s) {
            return s == null ? null : GSON.fromJson(s, ActionButton.class);
        }

        @TypeConverter
        public static String fromStrategy(DisappearStrategy d) {
            return d == null ? null : GSON.toJson(d);
        }

        @TypeConverter
        public static DisappearStrategy toStrategy(String s) {
            return s == null ? null : GSON.fromJson(s, DisappearStrategy.class);
        }
    }
}
