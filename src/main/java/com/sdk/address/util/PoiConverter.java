package com.sdk.address.util;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;

import poi.homecompany.HomeCompanyRepository;

/**
 * A POI as a common address (null when there is no POI or no base info).
 */
public final class PoiConverter {
    private PoiConverter() {
    }

    public static RpcCommonPoi convert(RpcPoi poi) {
        return HomeCompanyRepository.toCommonPoi(poi);
    }
}
