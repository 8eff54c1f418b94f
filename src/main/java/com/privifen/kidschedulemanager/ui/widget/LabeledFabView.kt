/*
 * A pill-shaped button laid out in code, with a tinted icon followed by a label. The caller sets
 * the icon, the text and the click callback.
 */
package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.privifen.kidschedulemanager.R

/** 带文字的悬浮按钮：图标 + 文字的胶囊按钮，点击执行 setOnFabClick 的回调。 */
class LabeledFabView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val label = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // At least fab_size tall, with spacing_lg padding on both sides and none on top or bottom.
        minimumHeight = resources.getDimensionPixelSize(R.dimen.fab_size)
        val pad = resources.getDimensionPixelSize(R.dimen.spacing_lg)
        setPadding(pad, 0, pad, 0)
        setBackgroundResource(R.drawable.bg_button_primary)
        // The icon is tinted white whatever drawable is set.
        icon.setColorFilter(context.getColor(R.color.white))
        label.setTextColor(context.getColor(R.color.btn_primary_text))
        // Start padding on the label makes the gap between icon and text.
        label.setPadding(resources.getDimensionPixelSize(R.dimen.spacing_sm), 0, 0, 0)
        addView(icon)
        addView(label)
    }

    fun setLabel(text: String) {
        label.text = text
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    fun setOnFabClick(onClick: () -> Unit) {
        // The listener sits on the whole pill, not only on the icon or the label.
        setOnClickListener { onClick() }
    }
}
