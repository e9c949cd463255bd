// Stands in for the business core SDK's smart-call message (com.didi.sdk.business.core.smartcall
// .api.model.SecurityCallEntity): the body of push 990005, an encrypted call for an order.
package com.didi.sdk.business.core.smartcall.api.model;

import com.google.gson.annotations.SerializedName;

public class SecurityCallEntity {
    @SerializedName("oid")
    public String oid;
    @SerializedName("phone_id")
    public String phoneId;
    @SerializedName("phone_type")
    public Integer phoneType;
}
