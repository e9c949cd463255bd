package navigation;

public class LocationPoint {
}
