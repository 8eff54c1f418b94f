/*
 * Edits one week's comment and its three to-do fields, keyed by the week-start string passed in
 * the intent; a missing or blank key closes the screen at once. A stored page prefills the fields.
 * On save the to-dos go through normalizeTodos, and a failed Result only shows a toast and leaves
 * the screen open. On success a new WeekPage is upserted that carries the stored keptDayKeys
 * forward, then the screen returns RESULT_OK and finishes. The reset button clears the week after
 * a confirmation dialog and also returns RESULT_OK.
 */
package com.privifen.kidschedulemanager.ui.week

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.WeekPage
import com.privifen.kidschedulemanager.data.repository.WeekPageRepository
import com.privifen.kidschedulemanager.util.SystemBars

class WeekEditActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_WEEK_START_KEY = "week_start_key"

        /**
         * This only builds the intent. RESULT_OK from save or reset reaches the caller only if the
         * caller launches the intent for a result.
         */
        fun intent(context: Context, weekStartKey: String): Intent =
            Intent(context, WeekEditActivity::class.java)
                .putExtra(EXTRA_WEEK_START_KEY, weekStartKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_week_edit)

        SystemBars.applySystemBarInsets(findViewById<View>(R.id.toolbar), applyTop = true)

        // orEmpty turns a missing extra into an empty string, so a missing key and a blank key
        // both finish the screen.
        val weekKey = intent.getStringExtra(EXTRA_WEEK_START_KEY).orEmpty()
        if (weekKey.isBlank()) {
            finish()
            return
        }

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        val etComment = findViewById<TextInputEditText>(R.id.et_comment)
        val etTodo1 = findViewById<TextInputEditText>(R.id.et_todo1)
        val etTodo2 = findViewById<TextInputEditText>(R.id.et_todo2)
        val etTodo3 = findViewById<TextInputEditText>(R.id.et_todo3)

        // With no stored page, the fields keep their layout defaults. Otherwise to-dos fill the
        // fields by index: a page with one to-do leaves the second and third fields empty.
        val page: WeekPage? = WeekPageRepository.get(weekKey)
        if (page != null) {
            etComment.setText(page.comment)
            etTodo1.setText(page.todos.getOrNull(0)?.text.orEmpty())
            etTodo2.setText(page.todos.getOrNull(1)?.text.orEmpty())
            etTodo3.setText(page.todos.getOrNull(2)?.text.orEmpty())
        }

        findViewById<View>(R.id.btn_save).setOnClickListener {
            // The raw text of all three fields is passed, including empty ones. normalizeTodos
            // decides what counts as a valid list and reports failure through the Result instead
            // of throwing.
            val todos = WeekPageRepository.normalizeTodos(
                listOf(
                    etTodo1.text?.toString().orEmpty(),
                    etTodo2.text?.toString().orEmpty(),
                    etTodo3.text?.toString().orEmpty()
                )
            )
            if (todos.isFailure) {
                Toast.makeText(this, R.string.week_edit_need_todo, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The page is read again at save time, so keptDayKeys come from the stored state at
            // that moment, or stay empty if no page exists. The comment and to-dos replace the old
            // values entirely.
            val existing = WeekPageRepository.get(weekKey)
            WeekPageRepository.upsert(
                WeekPage(
                    weekStartKey = weekKey,
                    comment = etComment.text?.toString()?.trim().orEmpty(),
                    todos = todos.getOrThrow(),
                    keptDayKeys = existing?.keptDayKeys ?: emptySet()
                )
            )
            setResult(RESULT_OK)
            finish()
        }

        findViewById<View>(R.id.btn_reset_week).setOnClickListener {
            // The negative button has a null listener, so cancel only dismisses the dialog and
            // leaves the week untouched.
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.week_reset_confirm)
                .setPositiveButton(R.string.common_confirm) { _, _ ->
                    WeekPageRepository.clearWeek(weekKey)
                    setResult(RESULT_OK)
                    finish()
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
    }
}
