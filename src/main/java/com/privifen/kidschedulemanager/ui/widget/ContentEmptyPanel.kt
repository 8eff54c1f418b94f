/*
 * Fills a prebuilt empty-state layout from one Content value. bind looks up each child by id and
 * sets the icon, title and hint. It hides the message row when the message is null and shows the
 * login button only when showLogin is set.
 */
package com.privifen.kidschedulemanager.ui.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.privifen.kidschedulemanager.R

/** 空状态面板（view_content_empty）：插图、标题、提示，可选的补充说明与登录按钮。 */
object ContentEmptyPanel {
    data class Content(
        @DrawableRes val iconRes: Int,
        val title: String,
        val hint: String,
        val message: String?,
        val showLogin: Boolean,
    )

    /**
     * The panel must contain all five ids, because findViewById runs for each of them on every
     * call.
     */
    fun bind(panel: View, content: Content) {
        panel.findViewById<ImageView>(R.id.iv_empty_illust).setImageResource(content.iconRes)
        panel.findViewById<TextView>(R.id.tv_empty_title).text = content.title
        panel.findViewById<TextView>(R.id.tv_empty_hint).text = content.hint
        panel.findViewById<TextView>(R.id.tv_empty_message).apply {
            text = content.message
            // Visibility depends only on null, so any given message is shown.
            isVisible = content.message != null
        }
        panel.findViewById<View>(R.id.btn_empty_login).isVisible = content.showLogin
    }
}
