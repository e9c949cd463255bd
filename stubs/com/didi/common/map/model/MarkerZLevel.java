// Stand-in for the common map SDK's marker level (com.didi.common.map.model.MarkerZLevel): the
// marker's z-index, read back through hundredtwelvetqcnvdz().
package com.didi.common.map.model;

public class MarkerZLevel {
    private final int zIndex;

    public MarkerZLevel(int zIndex) {
        this.zIndex = zIndex;
    }

    public int hundredtwelvetqcnvdz() {
        return zIndex;
    }
}
