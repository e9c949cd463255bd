// Stand-in for the SDK's event.BaseEvent: an event with an action name and a type.
package event;

public class BaseEvent {
    public final String action;
    public final int type;

    public BaseEvent(String action, int type) {
        this.action = action;
        this.type = type;
    }
}
