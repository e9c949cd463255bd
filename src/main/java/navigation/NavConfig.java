package navigation;

public class NavConfig {
}
