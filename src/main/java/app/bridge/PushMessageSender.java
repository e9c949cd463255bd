/*
 * Turns push payloads and local requests into HomeMsg objects and hands each to HomeMsgDispatcher.
 * Incoming pushes are converted by HomeMsg.fromPushMsg, action messages are filled field by field
 * with a button and a one-hour lifetime, and dismiss messages carry only ids and a disappear
 * strategy naming the message to remove.
 */
package app.bridge;

import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.api.HomeMsgApi;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

import homemsg.HomeMsgDispatcher;
import spi.ServiceProvider;

@ServiceProvider(HomeMsgApi.class)
public class PushMessageSender implements HomeMsgApi {
    /**
     * Any msg that is not a DriverMsgPayReq, null included, is dropped without notice.
     */
    @Override
    public void onPushMsg(Object msg) {
        // send push message
        if (msg instanceof DriverMsgPayReq) {
            sendPushMsg(msg);
        }
    }

    @Override
    public void showActionMsg(String msgId, int msgType, int msgSubType, String title, String content, String source, String btnText, String btnUrl, boolean isNativeBtnUrl) {
        sendMsgWithAction(msgId, msgType, msgSubType, title, content, source, btnText, btnUrl, isNativeBtnUrl);
    }

    @Override
    public void sendDisappearMsg(String msgId, int msgType, int msgSubType, String targetMsgId) {
        sendAutoDismissMsg(msgId, msgType, msgSubType, targetMsgId);
    }


    public final void sendMsgWithAction(String msgId, int msgType, int msgSubType, String title, String content, String source, String btnText, String btnUrl, boolean isNativeBtnUrl) {
        HomeMsg homeMsg = new HomeMsg();
        homeMsg.mMsgId = msgId;
        homeMsg.mMsgType = msgType;
        homeMsg.mMsgSubType = msgSubType;
        homeMsg.mTitle = title;
        homeMsg.mText = content;
        homeMsg.mSource = source;
        homeMsg.mStatisticsContent = title;
        // Times use server seconds, not the device clock: pushed at 1000000, the message
        // disappears at 1003600.
        homeMsg.mPushTimeInSeconds = BusinessApiProvider.getInstance().getTimeApi().getServerTimeInSeconds();
        homeMsg.mDisappearTime = homeMsg.mPushTimeInSeconds + 3600L; // 默认1个小时后消失

        HomeMsg.ActionButton btn = new HomeMsg.ActionButton();
        homeMsg.mActionButton = btn;
        // Button type and portal type are both chosen from isNativeBtnUrl, 18 or 10, and are set
        // together, as the button URL also becomes the portal URL.
        btn.mType = isNativeBtnUrl ? 18 : 10;
        btn.mText = btnText;
        btn.mUrl = btnUrl;
        homeMsg.mPortalUrl = btnUrl;
        homeMsg.mPortalType= isNativeBtnUrl ? 18 : 10;
        HomeMsgDispatcher.dispatch(homeMsg);
    }


    public final void sendPushMsg(Object msg) {
        // fromPushMsg may return null, and such a message is not dispatched.
        HomeMsg homeMsg = HomeMsg.fromPushMsg((DriverMsgPayReq) msg);
        if (homeMsg != null) {
            HomeMsgDispatcher.dispatch(homeMsg);
        }
    }

    /**
     * Type 1 with targetMsgId as the message to make disappear.
     */
    public final void sendAutoDismissMsg(String msgId, int msgType, int msgSubType, String targetMsgId) {
        HomeMsg homeMsg = new HomeMsg();
        homeMsg.mMsgId = msgId;
        homeMsg.mMsgType = msgType;
        homeMsg.mMsgSubType = msgSubType;
        HomeMsg.DisappearStrategy autoDismiss = new HomeMsg.DisappearStrategy();
        homeMsg.mDisappearStrategy = autoDismiss;
        // No title, text or times are set; the message only names targetMsgId for removal.
        autoDismiss.mDisappearType = 1;
        autoDismiss.mDisappearMsgId = targetMsgId;
        HomeMsgDispatcher.dispatch(homeMsg);
    }
}
