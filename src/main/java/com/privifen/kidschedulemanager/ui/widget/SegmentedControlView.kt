package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.privifen.kidschedulemanager.R

/** 分段选择器：一行等宽的分段，选中一段时高亮并回调其下标。 */
class SegmentedControlView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var onSegmentSelected: ((Int) -> Unit)? = null

    private var selectedIndex = -1

    init {
        orientation = HORIZONTAL
    }

    /** Replaces the segments with [labels]; none is selected until selectSegment. */
    fun setup(labels: List<String>) {
        removeAllViews()
        selectedIndex = -1
        val pad = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        labels.forEachIndexed { index, label ->
            addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                setTextColor(context.getColorStateList(R.color.chip_text_selector))
                setOnClickListener { selectSegment(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        render()
    }

    /** Selects segment [index]; with [notify] the listener hears of a change of selection. */
    fun selectSegment(index: Int, notify: Boolean = true) {
        if (index !in 0 until childCount || index == selectedIndex) return
        selectedIndex = index
        render()
        if (notify) onSegmentSelected?.invoke(index)
    }

    fun setOnSegmentSelected(listener: (Int) -> Unit) {
        onSegmentSelected = listener
    }

    private fun render() {
        for (i in 0 until childCount) {
            val segment = getChildAt(i)
            segment.isSelected = i == selectedIndex
            segment.setBackgroundResource(if (i == selectedIndex) R.drawable.bg_chip_selected else R.drawable.bg_chip_normal)
        }
    }
}
