package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.privifen.kidschedulemanager.R

/** 设置分组：组标题下一张卡片，行与行之间以细线分隔。 */
class SettingGroupView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val card = LinearLayout(context)

    init {
        orientation = VERTICAL
        val pad = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        title.setTextAppearance(R.style.TextAppearance_BabySchedule_Label)
        title.setPadding(0, pad * 2, 0, pad)
        card.orientation = VERTICAL
        card.setBackgroundResource(R.drawable.bg_card)
        addView(title)
        addView(card)
    }

    fun setGroupTitle(text: String) {
        title.text = text
    }

    fun addRow(row: View) {
        if (card.childCount > 0) {
            card.addView(View(context).apply { setBackgroundColor(context.getColor(R.color.hairline_divider)) },
                LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.hairline_height)))
        }
        card.addView(row)
    }
}
