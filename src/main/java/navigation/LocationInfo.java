package navigation;

public class LocationInfo {
}
