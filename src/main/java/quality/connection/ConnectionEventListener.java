package quality.connection;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.v1.ConnectionEvent;

/**
 * 链接事件监听器
 */
public interface ConnectionEventListener {

    //链接开始
    void onConnectionStarted(ConnectionEvent connectionEvent);
    //链接失败或成功
    void onConnectionEnded(ConnectionEvent connectionEvent);

}
