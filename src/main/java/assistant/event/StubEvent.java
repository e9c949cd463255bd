package assistant.event;

/**
 * 空事件
 */
public class StubEvent {
}
