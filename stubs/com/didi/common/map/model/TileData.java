// Stands in for the common map SDK's tile overlay data: one tile's position and image bytes.
package com.didi.common.map.model;

public class TileData {
    public int x;
    public int y;
    public int zoom;
    public byte[] data;
}
