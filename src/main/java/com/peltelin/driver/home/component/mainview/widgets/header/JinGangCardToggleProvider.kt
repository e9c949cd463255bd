/*
 * Looks up the home page jingang card toggle by a fixed key through the shared toggle service
 * locator.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import com.didi.sdk.business.api.ToggleServiceLocator
import com.didi.sdk.business.api.ToggleServiceProvider

object JinGangCardToggleProvider {
    fun getJinGangCardToggle(): ToggleServiceProvider.Toggle? {
        // A null result is returned to the caller unchanged.
        return ToggleServiceLocator.get().getToggle("hh_driver_homepage_jingang_card_url")
    }
}
