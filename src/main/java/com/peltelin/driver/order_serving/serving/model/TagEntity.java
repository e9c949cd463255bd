/*
 * Holds a display tag's JSON fields, mapped by their Gson serialized names, and serves them
 * through the TagDisplayable getters. Each getter returns its field as stored, except the
 * background-colour getter, which picks either a gradient pair or a single colour.
 */
package com.peltelin.driver.order_serving.serving.model;

import tag.TagDisplayable;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtil;

import org.jetbrains.annotations.Nullable;

public class TagEntity implements TagDisplayable {
    @SerializedName("tag_icon_url")
    public String iconUrl;
    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("background_color_start")
    public String backgroundColorStart;
    @SerializedName("background_color_end")
    public String backgroundColorEnd;
    @SerializedName("highlight_text_color")
    public String highlightTextColor;

    public TagEntity() {
    }

    @Override
    @Nullable
    public String optIconUrl() {
        return iconUrl;
    }

    @Override
    @Nullable
    public String optText() {
        return text;
    }

    @Override
    @Nullable
    public String optTextColor() {
        return textColor;
    }
    
    @Override
    @Nullable
    public String optHighlightTextColor() {
        return highlightTextColor;
    }

    @Override
    @Nullable
    public String[] optBackgroundColors() {
        // A gradient is used only when both the start and end colours are non-blank. If only the
        // start is set and the end is empty, the single backgroundColor is used instead, and the
        // result is null when that is blank too.
        if (!StringUtil.isBlank(backgroundColorStart) && !StringUtil.isBlank(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        } else {
            return !StringUtil.isBlank(backgroundColor) ? new String[]{backgroundColor} : null;

        }
    }

    @Override
    public String toString() {
        // Lists every field except highlightTextColor, under the label TagInfo.
        return "TagInfo{iconUrl='" + iconUrl + '\'' + ", text='" + text + '\'' + ", textColor='" + textColor + '\'' + ", backgroundColor='" + backgroundColor + '\'' + ", backgroundColorStart='" + backgroundColorStart + '\'' + ", backgroundColorEnd='" + backgroundColorEnd + '\'' + '}';
    }
}
