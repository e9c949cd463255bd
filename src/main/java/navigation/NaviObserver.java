package navigation;

public class NaviObserver {
}
