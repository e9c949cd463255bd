/*
 * Maps the outer map SDK's LatLng onto the common model's LatLng by copying latitude and
 * longitude, either one at a time or for a whole list.
 */
package caltevel.line

import com.didi.map.outer.model.LatLng

class LatLngConverter {
    companion object{
        fun toCommonLatLng(latLng: LatLng): com.didi.common.map.model.LatLng {
            return com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude)
        }

        /**
         * Returns a new list in input order, and an empty input gives an empty list.
         */
        fun toCommonLatLngs(latLngs: List<LatLng>): List<com.didi.common.map.model.LatLng> {
            val result = ArrayList<com.didi.common.map.model.LatLng>()
            latLngs.forEach {
                result.add(toCommonLatLng(it))
            }
            return result
        }
    }
}
