package navigation;

public class NavSession {
}
