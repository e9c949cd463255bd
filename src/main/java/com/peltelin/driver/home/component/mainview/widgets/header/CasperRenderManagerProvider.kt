/*
 * Gives out a casper render manager that the factory builds from the Context passed in at
 * construction.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import com.didi.casper.core.CACasperManager
import com.kflower.libdynamic.casper.render.CasperRenderManagerFactory

/**
 * 司机端 casper 渲染管理器
 */
class CasperRenderManagerProvider(private val context: Context) {
    fun getCasperRenderManager(): CACasperManager {
        // Each call goes to the factory again with the same context.
        return CasperRenderManagerFactory.create(context)
    }
}
