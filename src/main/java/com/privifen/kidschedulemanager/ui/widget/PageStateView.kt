/*
 * An overlay, hidden at first. All three public show calls go through show, which resets the
 * spinner, title, message and button together before making the layer visible; hideState only
 * hides it again. Loading shows a spinner and title with no button. Error and not-logged-in show a
 * message and a button that runs the given callback.
 */
package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.privifen.kidschedulemanager.R

/**
 * 页面状态层：盖在页面内容上，显示加载中、加载失败（可重试）或未登录（去登录）；
 * hideState 收起整层，露出内容。
 */
class PageStateView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val progress = ProgressBar(context)
    private val title = TextView(context)
    private val message = TextView(context)
    private val action = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Takes the taps so that the content below cannot be used while a state shows.
        isClickable = true
        // Filled with the page background colour over the content below.
        setBackgroundColor(context.getColor(R.color.page_background))
        title.setTextAppearance(R.style.TextAppearance_BabySchedule_SectionTitle)
        message.setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
        val pad = resources.getDimensionPixelSize(R.dimen.spacing_md)
        message.setPadding(pad, pad, pad, pad)
        action.setBackgroundResource(R.drawable.bg_button_primary)
        action.setTextColor(context.getColor(R.color.btn_primary_text))
        action.setPadding(pad * 2, pad, pad * 2, pad)
        // On screen the order is spinner, title, message, then button.
        listOf(progress, title, message, action).forEach { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        // Hidden until one of the show calls runs.
        isVisible = false
    }

    fun showLoading() = show(true, context.getString(R.string.state_loading), null, null, null)

    fun showError(errorMessage: String, onRetry: () -> Unit) =
        show(false, context.getString(R.string.state_error_title), errorMessage, context.getString(R.string.state_retry), onRetry)

    fun showNotLoggedIn(onLogin: () -> Unit) = show(
        false,
        context.getString(R.string.state_not_logged_in_title),
        context.getString(R.string.state_not_logged_in_message),
        context.getString(R.string.state_go_login),
        onLogin
    )

    fun hideState() {
        isVisible = false
    }

    /**
     * Every child is set on each call, so nothing from a previous state remains.
     */
    private fun show(loading: Boolean, titleText: String, messageText: String?, actionText: String?, onAction: (() -> Unit)?) {
        progress.isVisible = loading
        title.text = titleText
        message.text = messageText
        message.isVisible = messageText != null
        action.text = actionText
        // The button shows whenever there is a callback, whatever its text.
        action.isVisible = onAction != null
        // Replaces the previous listener on each call.
        action.setOnClickListener { onAction?.invoke() }
        isVisible = true
    }
}
