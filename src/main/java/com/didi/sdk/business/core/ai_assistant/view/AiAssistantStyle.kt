package com.didi.sdk.business.core.ai_assistant.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Shared look of the AI assistant panels: the primary colour and rounded card backgrounds.
 */
internal object AiAssistantStyle {
    private val PRIMARY = Color.parseColor("#FF7733")

    fun primaryColor(): Int = PRIMARY

    fun createRoundedBackground(color: Int, radius: Float): GradientDrawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }
}
