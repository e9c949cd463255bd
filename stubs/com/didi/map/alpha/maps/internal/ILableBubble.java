// Stand-in for the map SDK's label bubble contract (com.didi.map.alpha.maps.internal.ILableBubble):
// event type groups of the map's traffic bubbles.
package com.didi.map.alpha.maps.internal;

public interface ILableBubble {
    int TYPE_TRAFFIC_JAM = 1;
    int TYPE_TRAFFIC_ACCIDENT = 2;
    int TYPE_TRAFFIC_CLOSURE = 3;
    int TYPE_POI = 100;
    int TYPE_ECOLOGY = 200;

    final class LableBubbleUtils {
        private LableBubbleUtils() {
        }

        public static boolean isPOIEvent(int eventType) {
            return eventType >= TYPE_POI && eventType < TYPE_ECOLOGY;
        }

        public static boolean isEcologyEvent(int eventType) {
            return eventType >= TYPE_ECOLOGY;
        }

        public static boolean isTrafficSingleEvent(int eventType) {
            return eventType >= TYPE_TRAFFIC_JAM && eventType <= TYPE_TRAFFIC_CLOSURE;
        }
    }
}
