// Stand-in for the SDK's event.AddressEvent: an address change (type 1 with the address result,
// type 2 with only a point) posted to a store's callbacks.
package event;

public class AddressEvent extends BaseEvent {
    public final Object data;

    public AddressEvent(String action, int type, Object data) {
        super(action, type);
        this.data = data;
    }
}
