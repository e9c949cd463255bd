package com.peltelin.driver.home.model

import com.didi.sdk.business.core.home.model.NIndexMenuResponse as CoreMenuResponse

/**
 * nIndex/menu reply of the home page; its data is the core home menu.
 */
class NIndexMenuResponse : HomeResponse<NIndexMenuResponse.Data>() {
    class Data : CoreMenuResponse.MenuData()
}
