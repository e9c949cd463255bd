package navigation;

public class NavRoute {
}
