package navigation;

public class NavCallback {
}
