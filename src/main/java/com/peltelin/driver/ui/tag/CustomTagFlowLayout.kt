/*
 * Makes a TagFlowLayout draw its tag items as TagView instances. The adapter set at construction
 * creates a new TagView for each item and passes each Tag to that view's bindTag.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import model.Tag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

/**
 * 使用 TagView 展示标签的流式布局
 */
class CustomTagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TagFlowLayout(context, attrs, defStyleAttr) {
    init {
        adapter = object : TagFlowLayout.ItemAdapter {
            override fun bindView(itemView: View, tag: Tag) {
                // Views of any other type are skipped silently instead of being cast.
                if (itemView is TagView) {
                    itemView.bindTag(tag)
                }
            }

            override fun createView(parent: ViewGroup): View {
                return TagView(parent.context)
            }
        }
    }
}
