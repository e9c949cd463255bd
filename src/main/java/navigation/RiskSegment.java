package navigation;

/**
 * A risky stretch of the current route, reported to navigation listeners.
 */
public class RiskSegment {
}
