// Stand-in for the navigation/map SDK type com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp (outside code, not served).
package com.didi.thirdpartylogin.base.model;

public class ThirdPartyLoginResp {
}
