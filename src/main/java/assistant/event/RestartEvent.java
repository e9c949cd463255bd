package assistant.event;

/**
 * 需要重启的事件
 */
public class RestartEvent {

}
