package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.privifen.kidschedulemanager.R

/** 分区标题：页面内各分组上方的一行标题，由调用方在代码中设置文字。 */
class SectionHeaderView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        setTextColor(context.getColor(R.color.text_primary))
        textSize = 16f
        val pad = resources.getDimensionPixelSize(R.dimen.spacing_md)
        setPadding(0, pad, 0, pad / 2)
    }

    fun setTitle(title: CharSequence) {
        text = title
    }
}
