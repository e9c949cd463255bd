/*
 * Defines the three signing operations the rest of the app calls: query withhold status, set
 * default channel, and toggle automatic payment. Each returns nothing and reports its result
 * asynchronously through an RpcService callback; SignServiceImpl maps each call onto the matching
 * SignRpc endpoint.
 */
package app.sign2;

import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

public interface SignService {
    /**
     * 查询签约状态
     */
    void queryWithholdStatus(boolean checkInsurance, int bindType, RpcService.Callback<SignStatus> callback);

    /**
     * 设置默认的签约方式
     *
     * @param channelId 渠道ID
     */
    void setDefaultChannel(int channelId, RpcService.Callback<SignInfo> callback);

    /**
     * 设置免密支付
     *
     * @param autoWithHold true：自动扣款 false：手动扣款
     */
    void setAutoPay(String cardCategory, boolean autoWithHold, RpcService.Callback<BaseResponse> callback);

}
