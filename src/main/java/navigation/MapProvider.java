package navigation;

public class MapProvider {
}
