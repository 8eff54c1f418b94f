package com.privifen.kidschedulemanager.ui.week

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.WeekPage
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.WeekPageRepository
import com.privifen.kidschedulemanager.ui.main.MainActivity
import com.privifen.kidschedulemanager.ui.record.RecordsNavigation
import com.privifen.kidschedulemanager.util.DateUtils

class WeekPlannerBinder(
    private val fragment: Fragment,
    private val root: View,
    private val weekEditLauncher: ActivityResultLauncher<Intent>
) {

    /**
     * Start key of the week on screen. It begins at the current week and only shiftWeek moves it.
     */
    private var currentWeekKey: String = DateUtils.weekStartKey()
    /**
     * Day whose drawer is open, or null when no cell is selected. shiftWeek clears it, so the
     * selection never points outside the shown week.
     */
    private var selectedDayKey: String? = null

    private val titleView: TextView = root.findViewById(R.id.tv_week_title)
    private val commentView: TextView = root.findViewById(R.id.tv_week_comment)
    private val todosContainer: LinearLayout = root.findViewById(R.id.week_todos_container)
    private val daysRow: LinearLayout = root.findViewById(R.id.week_days_row)

    private val drawerContainer: View = root.findViewById(R.id.ll_selected_week_day_drawer)
    private val drawerTitleView: TextView = root.findViewById(R.id.tv_week_drawer_title)
    private val drawerRecordsContainer: LinearLayout = root.findViewById(R.id.ll_week_day_records_preview)
    private val gotoDayButton: View = root.findViewById(R.id.btn_goto_day_records)

    private companion object {
        // Most records listed in the day drawer. The drawer title still reports the full count.
        const val PREVIEW_LIMIT = 3
    }

    /**
     * Listeners read currentWeekKey when clicked, not when registered, so they follow week changes
     * without being registered again.
     */
    fun bind() {
        root.findViewById<View>(R.id.btn_week_prev).setOnClickListener {
            shiftWeek(-7)
        }
        root.findViewById<View>(R.id.btn_week_next).setOnClickListener {
            shiftWeek(7)
        }
        root.findViewById<View>(R.id.btn_week_edit).setOnClickListener {
            weekEditLauncher.launch(WeekEditActivity.intent(fragment.requireContext(), currentWeekKey))
        }
        root.findViewById<View>(R.id.btn_week_summary).setOnClickListener {
            openSummary()
        }
        gotoDayButton.setOnClickListener {
            // The drawer that holds this button is hidden while no day is selected, and the click
            // does nothing then.
            val key = selectedDayKey ?: return@setOnClickListener
            // Stores the day for the records screen before switching tabs. If the host activity is
            // not a MainActivity, the tab is not switched.
            RecordsNavigation.requestOpenDay(key)
            (fragment.activity as? MainActivity)?.selectTab(R.id.tab_record)
        }

        render()
    }

    fun refresh() {
        render()
    }

    /**
     * Moves by whole weeks: it adds 7 or -7 days to the start key, then passes the result through
     * weekStartKey again. If the shift fails, nothing changes. If the new key cannot be turned
     * back into millis, the week containing the current time is used.
     */
    private fun shiftWeek(deltaDays: Int) {
        val next = DateUtils.addDaysToDayKey(currentWeekKey, deltaDays) ?: return
        val ms = DateUtils.dayKeyToMillis(next) ?: System.currentTimeMillis()
        currentWeekKey = DateUtils.weekStartKey(ms)
        selectedDayKey = null
        render()
    }

    private fun openSummary() {
        val page = WeekPageRepository.get(currentWeekKey)
        val hasAnyRecords = RecordRepository.hasAnyInWeek(currentWeekKey)
        val hasContent = hasAnyRecords ||
                page?.comment?.isNotBlank() == true
        if (!hasContent) {
            Toast.makeText(fragment.requireContext(), R.string.week_summary_need_data, Toast.LENGTH_SHORT).show()
            return
        }
        fragment.startActivity(WeekSummaryActivity.intent(fragment.requireContext(), currentWeekKey))
    }

    private fun render() {
        titleView.text = DateUtils.weekTitle(currentWeekKey)

        val page = WeekPageRepository.get(currentWeekKey)

        // A null page and a blank comment both show the placeholder string.
        commentView.text = if (page?.comment.isNullOrBlank()) {
            fragment.getString(R.string.week_empty_comment)
        } else {
            page?.comment
        }

        renderTodos(page)
        renderDays(page)
        renderSelectedDayDrawer()
    }

    private fun renderTodos(page: WeekPage?) {
        todosContainer.removeAllViews()
        val todos = page?.todos.orEmpty()
        if (todos.isEmpty()) {
            return
        }

        todos.forEachIndexed { idx, item ->
            val cb = CheckBox(fragment.requireContext())
            cb.text = item.text
            cb.isChecked = item.done
            cb.setOnCheckedChangeListener { _, checked ->
                WeekPageRepository.toggleTodoDone(currentWeekKey, idx, checked)
            }
            todosContainer.addView(cb)
        }
    }

    private fun renderDays(page: WeekPage?) {
        daysRow.removeAllViews()
        // labels[i] pairs the i-th day key from weekDayKeys with the i-th label, Monday first.
        val labels = arrayOf("一", "二", "三", "四", "五", "六", "日")
        val weekDays = DateUtils.weekDayKeys(currentWeekKey)
        weekDays.forEachIndexed { i, dayKey ->
            val count = RecordRepository.countForDay(dayKey)
            val tv = LayoutInflater.from(fragment.requireContext()).inflate(
                R.layout.item_week_day_cell,
                daysRow,
                false
            ) as TextView

            // A null page or a null kept list means the day is not kept.
            val isKept = page?.keptDayKeys?.contains(dayKey) == true
            val isSelected = dayKey == selectedDayKey

            val keepMark = if (isKept) "★" else ""
            val countLabel = if (count > 0) {
                fragment.getString(R.string.week_day_count, count)
            } else {
                fragment.getString(R.string.week_day_empty)
            }
            // The cell has three lines: weekday label, a star or a blank line, and the count or
            // empty label.
            tv.text = "${labels[i]}\n$keepMark\n$countLabel"

            tv.setBackgroundResource(
                if (isSelected) R.drawable.bg_chip_selected else R.drawable.bg_chip_normal
            )
            tv.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    if (isSelected) R.color.text_inverse else R.color.text_primary
                )
            )

            tv.setOnClickListener {
                selectedDayKey = if (selectedDayKey == dayKey) null else dayKey
                renderDays(WeekPageRepository.get(currentWeekKey))
                renderSelectedDayDrawer()
            }
            tv.setOnLongClickListener {
                // count and isKept are captured at render time. They stay current because
                // toggleKeep calls render, which rebuilds these listeners.
                toggleKeep(dayKey, count = count, current = isKept)
                true
            }

            daysRow.addView(tv)
        }
    }

    private fun renderSelectedDayDrawer() {
        val selected = selectedDayKey
        if (selected == null) {
            drawerContainer.visibility = View.GONE
            return
        }

        val ctx = fragment.requireContext()
        drawerContainer.visibility = View.VISIBLE
        drawerRecordsContainer.removeAllViews()

        // Scans every record and keeps those whose timestamp maps to the selected day key, newest
        // first.
        val dayRecords = RecordRepository.all()
            .filter { DateUtils.dayKey(it.timestamp) == selected }
            .sortedByDescending { it.timestamp }

        // The current time is used only for the title date, and only if the key cannot be parsed.
        val ms = DateUtils.dayKeyToMillis(selected) ?: System.currentTimeMillis()
        drawerTitleView.text = fragment.getString(
            R.string.week_drawer_summary,
            DateUtils.groupTitle(ms),
            dayRecords.size
        )

        // A day with no records shows one caption line instead of rows.
        if (dayRecords.isEmpty()) {
            val tv = TextView(ctx).apply {
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                setTextColor(ContextCompat.getColor(ctx, R.color.text_secondary))
                text = fragment.getString(R.string.week_drawer_empty)
            }
            drawerRecordsContainer.addView(tv)
            return
        }

        val spacing = ctx.resources.getDimensionPixelSize(R.dimen.spacing_xs)
        // Each row is one line, cut with an ellipsis: time, type in brackets, title, then " ·
        // content" only when content is not blank.
        dayRecords.take(PREVIEW_LIMIT).forEach { r ->
            val typeLabel = ctx.getString(r.type.labelRes)
            val title = r.displayTitle(typeLabel)
            val time = DateUtils.timeText(r.timestamp)
            val content = r.content.takeIf { it.isNotBlank() }?.let { " · $it" }.orEmpty()
            val item = TextView(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = spacing }
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                setTextColor(ContextCompat.getColor(ctx, R.color.text_primary))
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                text = "$time [$typeLabel] $title$content"
            }
            drawerRecordsContainer.addView(item)
        }
    }

    /**
     * Keeping a day needs at least one record. Un-keeping is always allowed, even at count 0. The
     * repository gets the flipped state together with the count.
     */
    private fun toggleKeep(dayKey: String, count: Int, current: Boolean) {
        if (!current && count <= 0) {
            Toast.makeText(fragment.requireContext(), R.string.week_keep_need_record, Toast.LENGTH_SHORT).show()
            return
        }
        WeekPageRepository.setKeptDay(currentWeekKey, dayKey, !current, count)
        render()
    }
}
