// Stand-in for the map router SDK's bubble host (com.didichuxing.map.maprouter.sdk.base.BubbleHost):
// the map page that shows a bubble's text over the driver's car.
package com.didichuxing.map.maprouter.sdk.base;

public interface BubbleHost {

    /** Told to show or hide the bubble. */
    interface Callback {
        void onShowBubble(String message, boolean hasGuide);

        void onDismissBubble();
    }
}
