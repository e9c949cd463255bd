// Stand-in for the POI SDK (com.sdk.poibase): a plain server answer (errno, errmsg).
package com.sdk.poibase.model.common;

import java.io.Serializable;

public class RpcCommon implements Serializable {
    public int errno;
    public String errmsg;
    public java.util.ArrayList<RpcCommonPoi> commonAddresses;
    public int homeCompanySwitch;
}
