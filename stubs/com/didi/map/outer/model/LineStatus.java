// Stand-in for the map SDK's route line colouring (com.didi.map.outer.model.LineStatus).
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

public class LineStatus {
    public final List<Item> items = new ArrayList<>();

    public static class Item {
        public final int start;
        public final int end;
        public final int startRatio;
        public final int endRatio;
        public final int status;

        public Item(int start, int end, int startRatio, int endRatio, int status) {
            this.start = start;
            this.end = end;
            this.startRatio = startRatio;
            this.endRatio = endRatio;
            this.status = status;
        }
    }
}
