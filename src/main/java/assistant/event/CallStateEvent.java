package assistant.event;

/**
 * 电话状态变化
 */
public class CallStateEvent {
    /**
     * Raw int phone state; this class does not restrict its range.
     */
    public int callState; // 用int 表示电话状态
}
