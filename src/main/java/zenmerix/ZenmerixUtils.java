/*
 * Final class with no members beyond the implicit public no-argument constructor.
 */
package zenmerix;

public final class ZenmerixUtils {}
