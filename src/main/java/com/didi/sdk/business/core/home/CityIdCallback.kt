/*
 * Bridges a city-id lookup into a request handler, finishing it with the pending value when one
 * exists and failing it otherwise.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.CityLocator

class CityIdCallback(private val handler: HHHomeRepository.RequestHandler) : CityLocator.CityIdCallback {
    override fun onCityId(cityId: String) {
        var callback: Any? = HHHomeRepository.RequestHandler.pending(handler)
        if (callback != null) {
            HHHomeRepository.RequestHandler.counter(handler).incrementAndGet()
        } else {
            HHHomeRepository.RequestHandler.fail(handler, 8)
            // nothing was pending: store Unit instead
            callback = Unit
        }
        HHHomeRepository.RequestHandler.finish(handler, callback)
    }

    /**
     * Unlike onCityId, an error only fails the handler with the same code 8 and never calls
     * finish.
     */
    override fun onError() {
        HHHomeRepository.RequestHandler.fail(handler, 8)
    }
}
