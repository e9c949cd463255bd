// Stand-in for the navigation/map SDK type com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin (outside code, not served).
package com.didi.thirdpartylogin.base.onekey;

public class AbsOneKeyLogin {
}
