/*
 * Holds no state of its own. A single companion function hands the list to the login facade's
 * config, and Java can call it statically.
 */
package passport.login

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.OneLoginFacade

/**
 * 将外部用 [ILoginConfigApi.Law] 封装的 [laws] 规则传给 [OneLoginFacade] 的登录配置。
 */
internal class LoginLaws {

    companion object {
        @JvmStatic
        fun updateLaws(laws: List<ILoginConfigApi.Law>) {
            OneLoginFacade.getConfig().setLaws(laws)
        }
    }
}
