package app.drabeno;

/**
 * Final class with no members.
 */
public final class TraceUtils {
}
