/*
 * Carries a tag's JSON fields (colours, background picture, border, icon, text and expiry time)
 * and serves them through the same TagDisplayable getters as TagEntity, with the same
 * background-colour choice. It also implements Serializable.
 */
package com.peltelin.driver.order_serving.serving.model;

import tag.TagDisplayable;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtil;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class TagInfo implements Serializable, TagDisplayable {
    public static final int FREE_COMMISSION_SHOW_DURATION = 10000;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("background_color_end")
    public String backgroundColorEnd;
    @SerializedName("background_color_start")
    public String backgroundColorStart;
    /**
     * Gson matches the JSON key exactly as spelled here.
     */
    @SerializedName("backgroud_pic_url")
    public String backgroundPicUrl;
    @SerializedName("border_color")
    public String borderColor;
    /**
     * Starts at 10000, the same value as FREE_COMMISSION_SHOW_DURATION. Gson builds the object
     * through the no-argument constructor, so the field keeps 10000 when the JSON has no
     * expire_time key.
     */
    @SerializedName("expire_time")
    public int expireTime = 10000;
    @SerializedName("icon")
    public String icon;
    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;

    public TagInfo() {
    }

    @Override
    @Nullable
    public String optIconUrl() {
        return this.icon;
    }

    @Override
    @Nullable
    public String optText() {
        return this.text;
    }

    @Override
    @Nullable
    public String optTextColor() {
        return this.textColor;
    }

    @Override
    @Nullable
    public String[] optBackgroundColors() {
        // If both gradient ends are non-blank, the result is a two-element array; otherwise it is
        // a one-element array holding backgroundColor, or null when that is blank.
        if (!StringUtil.isBlank(this.backgroundColorStart) && !StringUtil.isBlank(this.backgroundColorEnd)) {
            return new String[]{this.backgroundColorStart, this.backgroundColorEnd};
        } else {
            return !StringUtil.isBlank(this.backgroundColor) ? new String[]{this.backgroundColor} : null;

        }
    }
}
