/*
 * Supplies the current time in milliseconds so that GeoMath.now() can be overridden.
 */
package geo.util;

public interface Clock {
    long currentTimeMillis();
}
