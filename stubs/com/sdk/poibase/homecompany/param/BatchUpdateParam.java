// Stand-in for the POI SDK (com.sdk.poibase): the home/company upload (batch update) request.
package com.sdk.poibase.homecompany.param;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

public class BatchUpdateParam implements Serializable {
    public int addressType;
    public String userId;
    public String token;
    public RpcPoi homeInfo;
    public RpcPoi companyInfo;
    public int updateTime;
    public String requesterType;
    public int switchStatus;

    @Override
    public String toString() {
        return "BatchUpdateParam{userId=" + userId + ", switchStatus=" + switchStatus + ", updateTime=" + updateTime + "}";
    }
}
