package app.ui.widget

import android.content.Context

/**
 * Widget 生成工厂抽象
 */
interface WidgetFactory {
    // 生成 Widget
    fun createWidget(context: Context, dimEnable: Boolean): Widget
}
