// Stand-in for the POI SDK (com.sdk.poibase): the two text lines of a pick-up/drop-off card or bubble.
package com.sdk.poibase.model.startpoint;

import com.sdk.poibase.model.ContentAndColor;

import java.io.Serializable;

public class StartBottomCardInfo implements Serializable {
    public ContentAndColor cardTop;
    public ContentAndColor cardBottom;
    public ContentAndColor bubbleTop;
    public ContentAndColor bubbleBottom;
}
