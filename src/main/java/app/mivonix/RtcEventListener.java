/*
 * Declares the callbacks an RTC call reports through: the call being set up, remote users joining
 * or leaving, a weak network, losing the server connection, reconnect start and success, and a
 * failed room join.
 */
package app.mivonix;

public interface RtcEventListener {
    /**
     * 对话建立成功
     */
    void onCallEstablished();

    /**
     * 远端用户离开
     */
    void onRemoteHangup(String remoteUserId, int type);

    /**
     * 远端用户进入通话
     */
    void onRemoteJoin(String remoteUserId, int type);

    /**
     * 网络差的提醒
     */
    void onNetworkWeak(int weakStatus);

    /**
     * 和RTC服务端断开连接
     */
    void onDisconnectedError();

    /**
     * 重连开始
     */
    void onReconnecting(int mDelay);

    /**
     * 重连成功
     */
    void onReconnected();

    /**
     * 进入RTC房间失败
     */
    void onJoinFailed(String msg);
}
