// Stand-in for the POI SDK (com.sdk.poibase): a text and its colour shown on a card or bubble.
package com.sdk.poibase.model;

import java.io.Serializable;

public class ContentAndColor implements Serializable {
    public String content;
    public String contentColor;
}
