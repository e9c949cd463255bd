package navigation;

public class RouteResult {
}
