/*
 * Computes the great-circle distance in meters between two coordinates with the haversine formula,
 * once for the map LatLng type and once for DoubleGeo. Both methods convert degree differences
 * through toRadians, keep no state, and return 0 when either point is null.
 */
package caltevel.line

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoDistance {
    fun toRadians(degrees: Double): Double {
        return degrees * Math.PI / 180
    }

    fun latLngDistance(point1: LatLng?, point2: LatLng?): Double {
        var result = 0.0
        // The do/while(false) is a breakable block: a break on a null point jumps straight to
        // returning 0.0.
        do {
            if (point1 == null || null == point2) {
                // 其中一个为null,返回0
                break
            }
            val R = 6371.0 // Radius of the earth
            val latDistance: Double = toRadians(point2.latitude - point1.latitude)
            val lonDistance: Double = toRadians(point2.longitude - point1.longitude)
            // a1 is the haversine of the central angle. For example, two points 1° of latitude
            // apart on one meridian give latDistance ≈ 0.017453, a1 ≈ 7.615e-5 and c ≈ 0.017453,
            // so result ≈ 6371 × 0.017453 × 1000 ≈ 111,195 m.
            val a1 = (sin(latDistance / 2) * sin(latDistance / 2)
                    + sin(lonDistance / 2) * sin(lonDistance / 2)
                    * cos(toRadians(point1.latitude)) * cos(toRadians(point2.latitude)))
            // atan2 gives c, the central angle in radians.
            val c = 2 * atan2(sqrt(a1), sqrt(1 - a1))
            // R is in kilometres, so R × c is kilometres before the scaling.
            result = R * c * 1000.0 // convert to meters
        } while (false)
        return result
    }

    /**
     * Uses the same formula as latLngDistance, reading lat and lng from DoubleGeo.
     */
    fun geoDistance(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        var result = 0.0
        do {
            if (point1 == null || null == point2) {
                // 其中一个为null,返回0
                break
            }
            val R = 6371.0 // Radius of the earth
            val latDistance: Double = toRadians(point2.lat - point1.lat.toFloat())
            val lonDistance: Double = toRadians(point2.lng - point1.lng.toFloat())
            val a1 = (sin(latDistance / 2) * sin(latDistance / 2)
                    + sin(lonDistance / 2) * sin(lonDistance / 2)
                    * cos(toRadians(point1.lat.toFloat().toDouble())) * cos(toRadians(point2.lat.toFloat().toDouble())))
            val c = 2 * atan2(sqrt(a1), sqrt(1 - a1))
            result = R * c * 1000.0 // convert to meters
        } while (false)
        return result
    }

}
