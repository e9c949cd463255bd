package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

/**
 * One option card of the survey dialog: the option's label over its description; a blank part is
 * hidden.
 */
internal class AIAssistantSurveyOptionItemView(context: Context) : LinearLayout(context) {
    private val labelView = TextView(context)
    private val descriptionView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(labelView)
        addView(descriptionView)
    }

    fun bind(option: AiSurveyOption) {
        labelView.text = option.label.orEmpty()
        labelView.isVisible = !option.label.isNullOrBlank()
        descriptionView.text = option.description.orEmpty()
        descriptionView.isVisible = !option.description.isNullOrBlank()
    }
}
