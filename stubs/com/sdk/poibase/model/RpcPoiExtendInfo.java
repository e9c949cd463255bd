// Stand-in for the POI SDK (com.sdk.poibase): extra display info of a POI (drop-off card and bubble).
package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBottomCardInfo;

import java.io.Serializable;

public class RpcPoiExtendInfo implements Serializable {
    public StartBottomCardInfo dropOffCardInfo;
    public StartBottomCardInfo dropOffBubbleInfo;
}
