package com.didi.map.sdk.assistant.business;

/** Reports of the voice assistant's guide bubble in navigation. */
public final class LinkUpdater {
    private LinkUpdater() {
    }

    public static void reportBubbleShow(double lat, double lng, String userId, String strategy) {
        report("map_voice_guide_bubble_sw", lat, lng, userId, strategy);
    }

    public static void reportBubbleClicked(double lat, double lng, String userId, String strategy) {
        report("map_voice_guide_bubble_ck", lat, lng, userId, strategy);
    }

    private static void report(String event, double lat, double lng, String userId, String strategy) {
        EventTracker.event(event).addParam("lat", lat).addParam("lng", lng)
                .addParam("uid", userId).addParam("strategy", strategy).track();
    }
}
