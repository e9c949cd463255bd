package navigation;

public class NaviLocation {
}
