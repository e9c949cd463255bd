package navigation;

public class GuideModels {
}
