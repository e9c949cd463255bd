package com.peltelin.driver.order_serving.serving.component.scenecard.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Answer of "dGetSceneCard": the scene card shown on the serving page for an order. */
public class SceneCardResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("url")
        public String url;
    }
}
