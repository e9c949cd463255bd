/*
 * Shows a survey dialog built from an AiSurveyData read back from the fragment arguments: a header
 * gradient, an optional title, up to three option cards and an optional exit button. Every user
 * action is forwarded to the parent fragment, if it implements SurveyActionListener. The flag
 * shouldTrackDismissClose decides whether closing the dialog also reports onSurveyDismissed.
 * Option clicks, exit clicks and dismissWithoutCallback clear the flag before dismissing, so only
 * the close button, an outside touch or a back cancel report a close. Create instances through
 * newInstance so the data is in the arguments.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyData
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption
import com.didi.sdk.business.core.ai_assistant.view.AiAssistantStyle
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.ktx.dpToPx
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * 仅负责展示内容；处理好内部按钮点击和关闭回调，再把动作交给宿主。
 **/
internal class AIAssistantSurveyDialogFragment : DialogFragment() {

    /**
     * 弹窗的三个对外动作：选项点击、关闭，以及底部按钮回调
     */
    interface SurveyActionListener {
        fun onOptionSelected(option: AiSurveyOption)
        fun onSurveyDismissed()
        /**
         * closeText is the exit button's text, which is non-blank, because the button is hidden
         * when that text is null or blank.
         */
        fun onExitClicked(closeText: String)
    }

    /**
     * Starts true and is cleared by the first report or by any action that replaces it. A cancel
     * calls onCancel and then onDismiss, and this flag keeps that to one onSurveyDismissed.
     */
    private var shouldTrackDismissClose = true

    /**
     * 绑定内容面板：头部背景、标题、选项区和底部按钮区。
     */
    private fun bindViews(root: LinearLayout, data: AiSurveyData) {
        val context = root.context
        val content = root.findViewById<LinearLayout>(R.id.hh_ai_assistant_survey_content)
        val headerBg = root.findViewById<View>(R.id.hh_ai_assistant_survey_header_bg)
        val closeBtn = root.findViewById<NetImageView>(R.id.hh_ai_assistant_survey_close_btn)
        val title = root.findViewById<KfTextView>(R.id.hh_ai_assistant_survey_title)
        val optionsLayout = root.findViewById<LinearLayout>(R.id.hh_ai_assistant_survey_options)
        val exitBtn = root.findViewById<LinearLayout>(R.id.hh_ai_assistant_survey_exit_btn)
        val exitText = root.findViewById<KfTextView>(R.id.hh_ai_assistant_survey_exit_text)

        content.background = AiAssistantStyle.createRoundedBackground(
            ContextCompat.getColor(context, R.color.color_white),
            context.resources.getDimensionPixelSize(R.dimen._8_dp).toFloat()
        )
        // The gradient runs from the primary color at 10% alpha to white. Only the top corners use
        // the 8dp radius, so the header blends into the white panel below it.
        headerBg.background =  createHeaderBackground(
            top = AiAssistantStyle.primaryColor().withAlpha(0.1f),
            bottom = ContextCompat.getColor(context, R.color.color_white),
            radius = context.resources.getDimensionPixelSize(R.dimen._8_dp).toFloat()
        )

        // A null or blank title hides the view, and the text is set to an empty string so no
        // earlier text remains.
        val surveyTitle = data.title?.takeIf { it.isNotBlank() }
        title.isVisible = surveyTitle != null
        title.text = surveyTitle.orEmpty()
        // 关闭按钮只结束弹窗，是否上报 close 事件由 onDismiss() 决定
        closeBtn.setOnClickListener {
            // Taps that ClickUtil.isFastClick flags are ignored. The flag stays set, so onDismiss
            // reports the close.
            if (!ClickUtil.isFastClick()) {
                dismiss()
            }
        }

        populateOptions(optionsLayout, data)

        val exitButtonText = data.exitText?.takeIf { it.isNotBlank() }
        exitBtn.isVisible = exitButtonText != null
        exitText.text = exitButtonText.orEmpty()
        exitBtn.setOnClickListener {
            if (!ClickUtil.isFastClick()) {
                // The flag is cleared before dismiss(), so onDismiss does not also send
                // onSurveyDismissed after onExitClicked.
                shouldTrackDismissClose = false
                getSurveyActionListener()?.onExitClicked(exitButtonText.orEmpty())
                dismiss()
            }
        }
    }

    /**
     * 渲染动态选项：过滤掉标题和描述都为空的项，最多创建 3 个选项卡片。
     */
    private fun populateOptions(optionsLayout: LinearLayout, data: AiSurveyData) {
        // For example, options [blank label and description, A, B, C, D] become [A, B, C]: an item
        // is kept if either its label or its description has text.
        val visibleOptions = (data.options.orEmpty())
            .filter { !it.label.isNullOrBlank() || !it.description.isNullOrBlank() }
            .take(3)

        // Clearing first means binding again does not stack duplicate cards. An empty list hides
        // the whole row.
        optionsLayout.removeAllViews()
        optionsLayout.isVisible = visibleOptions.isNotEmpty()

        visibleOptions.forEach { option ->
            val optionView = AIAssistantSurveyOptionItemView(optionsLayout.context)
            optionView.bind(option)
            // 先回调宿主，再关闭弹窗，且不再上报 close 事件
            optionView.setOnClickListener {
                if (!ClickUtil.isFastClick()) {
                    shouldTrackDismissClose = false
                    getSurveyActionListener()?.onOptionSelected(option)
                    dismiss()
                }
            }
            // A zero width with weight 1 shares the row equally, so two options get half of the
            // width each.
            optionsLayout.addView(
                optionView,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            )
        }
    }

    /**
     * 只从父 Fragment 获取回调监听
     */
    private fun getSurveyActionListener(): SurveyActionListener? {
        return when {
            // Only the parent fragment is checked. When it is absent or does not implement the
            // interface, every callback is skipped.
            parentFragment is SurveyActionListener -> parentFragment as SurveyActionListener
            else -> null
        }
    }

    /**
     * 设置容器背景透明，并指定弹窗宽度
     */
    override fun onStart() {
        super.onStart()
        // A transparent window lets the rounded corners of the content background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun getDialogWidth(): Int {
        val screenWidth = resources.displayMetrics.widthPixels
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen._30_dp)
        // For example, a 1080px-wide screen at density 3 gives 1080 - 90 = 990px.
        return screenWidth - horizontalMargin
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout root must be a LinearLayout, or this cast throws.
        val root = LayoutInflater.from(requireContext())
            .inflate(R.layout.hh_ai_assistant_view_survey_dialog, null, false) as LinearLayout

        bindViews(root, getSurveyData())

        return AlertDialog.Builder(requireContext())
            .setView(root)
            .create()
            .apply { setCanceledOnTouchOutside(true) }
    }

    /**
     * 获取当前面板需要展示的主题信息、选项列表以及底部按钮文案。
     */
    private fun getSurveyData(): AiSurveyData =
        arguments?.getSerializable(ARG_SURVEY_DATA) as? AiSurveyData ?: AiSurveyData()


    override fun onCancel(dialog: DialogInterface) {
        reportDismissOnce()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        reportDismissOnce()
        super.onDismiss(dialog)
    }

    /**
     * 未通过选项或底部按钮关闭时上报一次 close 事件。
     */
    private fun reportDismissOnce() {
        if (!shouldTrackDismissClose) return
        shouldTrackDismissClose = false
        // The flag is cleared before the callback runs, so a dismissal triggered from within the
        // callback cannot report a second time.
        getSurveyActionListener()?.onSurveyDismissed()
    }

    /**
     * 不上报 close 事件的隐藏
     */
    fun dismissWithoutCallback() {
        shouldTrackDismissClose = false
        // The state-loss variant also allows dismissing after the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun createHeaderBackground(
        top: Int,
        bottom: Int,
        radius: Float
    ): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(top, bottom)
        ).apply {
            // The radii come in x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. The first four values round only the top corners.
            cornerRadii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                0f,
                0f,
                0f,
                0f
            )
        }
    }

    private fun Int.withAlpha(alphaRatio: Float): Int {
        // The ratio is clamped to the range 0 to 1. For example, 0.1 gives (255 × 0.1).toInt() =
        // 25, and the RGB channels are kept.
        val alpha = (255 * alphaRatio.coerceIn(0f, 1f)).toInt()
        return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
    }

    companion object {
        private const val ARG_SURVEY_DATA = "survey_data"
        const val TAG = "AIAssistantSurveyDialog"

        fun newInstance(surveyData: AiSurveyData): AIAssistantSurveyDialogFragment {
            return AIAssistantSurveyDialogFragment().apply {
                // The data is stored as a Serializable argument, so it is still available when the
                // fragment is recreated.
                arguments = Bundle().apply { putSerializable(ARG_SURVEY_DATA, surveyData) }
            }
        }
    }
}
