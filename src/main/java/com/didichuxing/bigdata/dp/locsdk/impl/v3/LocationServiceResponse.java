package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * The location server's answer: its status and the location candidates.
 */
public class LocationServiceResponse {
    public int ret_code;
    public String ret_msg;
    public List<location_info_t> locations = new ArrayList<>();
}
