package navigation;

public class GuideModels {
    /** Guidance details of one route. */
    public static class Detail {
    }
}
