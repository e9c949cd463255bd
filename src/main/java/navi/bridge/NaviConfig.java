package navi.bridge;

/** The settings a navigation bridge is initialised with; the engine reads them on every start. */
public class NaviConfig {
}
