// Stand-in for the wireless-security SDK's callback that supplies the signed-in user.
package com.didi.security.wireless.adapter;

public interface ISecurityInfo {
    void onInit(int errcode);

    String getUid();

    String getTicket();

    String getPhone();
}
