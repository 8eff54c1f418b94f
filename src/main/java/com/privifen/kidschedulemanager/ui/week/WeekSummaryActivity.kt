/*
 * Shows a read-only plain-text summary of one week and lets the user copy it to the clipboard. The
 * week start key comes in as an extra set by intent(), and without it the activity finishes at
 * once. onCreate builds the text once from WeekPageRepository and RecordRepository, so the screen
 * does not change while it is open.
 */
package com.privifen.kidschedulemanager.ui.week

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.WeekPageRepository
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.SystemBars

class WeekSummaryActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_WEEK_START_KEY = "week_start_key"

        /**
         * Builds the intent whose extra onCreate requires. WeekPlannerBinder passes its current
         * week start key here.
         */
        fun intent(context: Context, weekStartKey: String): Intent {
            return Intent(context, WeekSummaryActivity::class.java)
                .putExtra(EXTRA_WEEK_START_KEY, weekStartKey)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_week_summary)

        // Edge-to-edge drawing is paired with system bar insets applied to the toolbar view.
        SystemBars.applySystemBarInsets(findViewById(R.id.toolbar), true)

        // A missing or blank extra closes the screen before any view is filled.
        val weekStartKey = intent.getStringExtra(EXTRA_WEEK_START_KEY).orEmpty()
        if (weekStartKey.isBlank()) {
            finish()
            return
        }

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.week_summary_title, DateUtils.weekTitle(weekStartKey))
        toolbar.setNavigationOnClickListener { finish() }

        // The same string is shown and copied, so the clipboard matches the screen exactly.
        val summary = buildSummary(weekStartKey)
        findViewById<TextView>(R.id.tv_summary).text = summary

        findViewById<View>(R.id.btn_copy).setOnClickListener {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("week_summary", summary))
            Toast.makeText(this, R.string.week_summary_copied, Toast.LENGTH_SHORT).show()
        }
    }

    private fun buildSummary(weekKey: String): String {
        val page = WeekPageRepository.get(weekKey)
        val days = DateUtils.weekDayKeys(weekKey)

        val sb = StringBuilder()
        sb.append(DateUtils.weekTitle(weekKey)).append('\n')

        page?.comment?.takeIf { it.isNotBlank() }?.let { comment ->
            sb.append('\n').append(comment).append('\n')
        }

        page?.todos?.forEach { todo ->
            val mark = if (todo.done) "✓" else "○"
            sb.append('\n').append(mark).append(' ').append(todo.text)
        }

        sb.append("\n\n")
        days.forEach { dayKey ->
            val cnt = RecordRepository.countForDay(dayKey)
            val keep = page?.keptDayKeys?.contains(dayKey) == true
            val star = if (keep) "（重点日）" else ""
            // A day key that cannot be parsed uses millis 0 for its title.
            val title = DateUtils.groupTitle(DateUtils.dayKeyToMillis(dayKey) ?: 0L)
            sb.append(title).append("：").append(cnt).append(" 条").append(star).append('\n')
        }

        // trim removes the trailing newline after the last day line.
        return sb.toString().trim()
    }
}
