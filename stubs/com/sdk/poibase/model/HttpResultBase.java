// Stand-in for the POI SDK (com.sdk.poibase): the errno/errmsg of a server answer.
package com.sdk.poibase.model;

import java.io.Serializable;

public class HttpResultBase implements Serializable {
    public int errno;
    public String errmsg;

    @Override
    public String toString() {
        return "HttpResultBase{errno=" + errno + ", errmsg=" + errmsg + "}";
    }
}
