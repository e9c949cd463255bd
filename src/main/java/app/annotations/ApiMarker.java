package app.annotations;

/**
 * Marks a member or type as part of an API.
 */
public @interface ApiMarker {
}
