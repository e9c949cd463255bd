package com.peltelin.driver.home.component.mainview.widgets.header

import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中刷新金刚位数据
 * @param view 金刚区视图对象
 * @param data 金刚位数据列表
 * @param pageUrl 当前页面URL
 */
suspend fun CoroutineScope.refreshCardsTwo(view: HomeJinGangView, data: List<*>, pageUrl: String) {

    // Same as refreshCardsOne: call it from a main-thread scope, because it updates views
    // directly.
    view.showJinGangCards(data, pageUrl)
}
