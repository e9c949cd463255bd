package com.peltelin.driver.home.component.mainview.widgets.header

import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中刷新金刚位数据
 * @param view 金刚区视图对象
 * @param data 金刚位数据列表
 * @param pageUrl 当前页面URL
 */
suspend fun CoroutineScope.refreshCardsOne(view: HomeJinGangView, data: List<*>, pageUrl: String) {

    // Runs in the caller's coroutine context; Android views should only be updated from the main
    // thread.
    view.showJinGangCards(data, pageUrl)
}
