package app.navi2;

/**
 * A route as held by the navigation engine.
 */
public class EngineRoute {
}
