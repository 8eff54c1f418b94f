/*
 * A month grid, Monday first, with arrows to the previous and next month. Days that have records
 * carry a dot under the number, the selected day is highlighted, and tapping a day reports its
 * day key (yyyy-MM-dd).
 */
package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.util.DateUtils
import java.util.Calendar

/**
 * The shown month and the selection are independent. The arrows move the month without changing
 * the selected day, and setDays does not move the month to the selected day.
 */
class MonthCalendarView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Kept on the 1st, so DAY_OF_WEEK in render is the weekday the month starts on.
     */
    private val month: Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
    }
    private val titleView = TextView(context)
    private val grid = LinearLayout(context).apply { orientation = VERTICAL }
    /**
     * Day keys that have records, matched as strings against the keys render builds.
     */
    private var markedDays: Set<String> = emptySet()
    private var selectedDayKey: String? = null
    /**
     * Called only when a day is tapped, not by setDays or the arrows.
     */
    private var onDaySelected: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        // The header holds the back arrow, the title stretched by weight 1, and the forward arrow.
        header.addView(arrow("‹") { shiftMonth(-1) })
        titleView.gravity = Gravity.CENTER
        titleView.setTextAppearance(R.style.TextAppearance_BabySchedule_SectionTitle)
        header.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(arrow("›") { shiftMonth(1) })
        addView(header)
        val weekdays = LinearLayout(context)
        // The labels run Monday to Sunday to match the offset in render. Each takes an equal share
        // of the width, like the day cells below.
        listOf("一", "二", "三", "四", "五", "六", "日").forEach { label ->
            weekdays.addView(cellText(label).apply { setTextColor(ContextCompat.getColor(context, R.color.text_secondary)) },
                LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(weekdays)
        addView(grid)
        // The first render shows the current month with no marks until setDays is called.
        render()
    }

    private fun arrow(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextAppearance(R.style.TextAppearance_BabySchedule_Title)
        val size = resources.getDimensionPixelSize(R.dimen.touch_target_size)
        layoutParams = LayoutParams(size, size)
        setOnClickListener { onClick() }
    }

    private fun cellText(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
    }

    fun setOnDaySelected(listener: (String) -> Unit) {
        onDaySelected = listener
    }

    /** Days with records get a dot; the selected day is highlighted. */
    fun setDays(marked: Set<String>, selected: String?) {
        markedDays = marked
        selectedDayKey = selected
        // Replaces both the marks and the selection, then redraws the month that is showing.
        render()
    }

    private fun shiftMonth(delta: Int) {
        // Moving the month keeps markedDays, so marks in other months show only if the caller
        // passed them.
        month.add(Calendar.MONTH, delta)
        render()
    }

    private fun render() {
        titleView.text = "${month.get(Calendar.YEAR)}年${month.get(Calendar.MONTH) + 1}月"
        // The whole grid is rebuilt on every render.
        grid.removeAllViews()
        // Monday-first offset of the 1st: Calendar counts Sunday as 1.
        val offset = (month.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val days = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        val cellHeight = resources.getDimensionPixelSize(R.dimen.calendar_cell_height)
        // Rounds up to whole weeks. Offset 6 with 31 days gives (6 + 31 + 6) / 7 = 6 rows; offset
        // 0 with 28 days gives 4.
        val rows = (offset + days + 6) / 7
        for (row in 0 until rows) {
            val line = LinearLayout(context)
            for (col in 0 until 7) {
                // Cells before the 1st or after the last day get a number outside 1..days and stay
                // blank and untappable. For example, with offset 2, row 0 column 0 is day -1.
                val day = row * 7 + col - offset + 1
                val cell = cellText(if (day in 1..days) day.toString() else "")
                if (day in 1..days) {
                    // Works on a copy so that month stays on the 1st.
                    val dayKey = DateUtils.dayKey((month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, day) }.timeInMillis)
                    // The dot goes on a second line under the number.
                    if (dayKey in markedDays) cell.text = "$day\n•"
                    val selected = dayKey == selectedDayKey
                    if (selected) cell.setBackgroundResource(R.drawable.bg_chip_selected)
                    cell.setTextColor(ContextCompat.getColor(context, if (selected) R.color.text_inverse else R.color.text_primary))
                    // The tapped day is highlighted by a full redraw before the listener is told.
                    cell.setOnClickListener {
                        selectedDayKey = dayKey
                        render()
                        onDaySelected?.invoke(dayKey)
                    }
                }
                // Seven equal-width cells per row, each calendar_cell_height tall.
                line.addView(cell, LayoutParams(0, cellHeight, 1f))
            }
            grid.addView(line)
        }
    }
}
