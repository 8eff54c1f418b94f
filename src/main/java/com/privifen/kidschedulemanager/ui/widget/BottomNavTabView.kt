/*
 * One tab of the main screen's bottom bar: an icon above a label. setup gives the label and the
 * icons for both states; setChecked switches icon and colours.
 */
package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.privifen.kidschedulemanager.R

/**
 * Only setup fills the icon ids, which start at zero, so setChecked should follow setup.
 */
class BottomNavTabView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val labelView = TextView(context)
    @DrawableRes private var iconNormal = 0
    @DrawableRes private var iconChecked = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Clickable so the whole tab takes taps as one view.
        isClickable = true
        val size = resources.getDimensionPixelSize(R.dimen.tab_icon_size)
        // The icon is a square of tab_icon_size.
        addView(iconView, LayoutParams(size, size))
        labelView.setTextAppearance(R.style.TextAppearance_BabySchedule_TabLabel)
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.tab_icon_gap)
        })
    }

    fun setup(@StringRes labelRes: Int, @DrawableRes normal: Int, @DrawableRes checked: Int) {
        labelView.setText(labelRes)
        iconNormal = normal
        iconChecked = checked
        // Every tab starts unchecked, and the caller checks the current one afterwards.
        setChecked(false)
    }

    fun setChecked(checked: Boolean) {
        // isSelected is set as well, so state-based drawables and colours on this view follow the
        // checked state.
        isSelected = checked
        iconView.setImageResource(if (checked) iconChecked else iconNormal)
        labelView.setTextColor(ContextCompat.getColor(context, if (checked) R.color.tab_selected else R.color.tab_unselected))
    }
}
