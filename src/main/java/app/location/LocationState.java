package app.location;

/** The driver's current state and order, as the location monitors report them. */
public final class LocationState {
    public static volatile String mOrderId = "";
    public static volatile int mDriverState;

    private LocationState() {
    }
}
