/*
 * Declares an empty final class with no members, values or behaviour.
 */
package app.cache;

public final class CacheDefaults {
}
