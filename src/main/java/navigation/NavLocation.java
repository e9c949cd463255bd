package navigation;

public class NavLocation {
}
