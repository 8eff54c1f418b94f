/*
 * Adds and removes the record tags kept in SettingsRepository. A new tag is trimmed and refused
 * when blank or already present; tapping a tag asks before removing it. The card is redrawn from
 * SettingsRepository.tags.
 */
package com.privifen.kidschedulemanager.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.repository.SettingsRepository
import com.privifen.kidschedulemanager.databinding.ActivityTagManagerBinding
import com.privifen.kidschedulemanager.util.SystemBars
import kotlinx.coroutines.launch

/**
 * Edits go only to SettingsRepository. The list on screen changes only when
 * SettingsRepository.tags emits and render runs.
 */
class TagManagerActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, TagManagerActivity::class.java)
    }

    private lateinit var binding: ActivityTagManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing is switched on first, then top insets are applied to the top bar so
        // the bar is padded below the status bar.
        SystemBars.enableEdgeToEdge(this)
        binding = ActivityTagManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBars.applySystemBarInsets(binding.topBar, applyTop = true)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnAddTag.setOnClickListener { addTag() }
        lifecycleScope.launch {
            // Collection runs only while the screen is started and restarts each time it returns
            // to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SettingsRepository.tags.collect { render(it) }
            }
        }
    }

    private fun addTag() {
        val tag = binding.etNewTag.text.toString().trim()
        if (tag.isEmpty()) return
        // The list is read from the repository at tap time, not taken from the last rendered list.
        // The duplicate check is an exact string match.
        val tags = SettingsRepository.allTags()
        if (tag in tags) {
            Toast.makeText(this, R.string.tag_manager_duplicate, Toast.LENGTH_SHORT).show()
            return
        }
        // The tag is appended at the end. render is not called here; the card redraws when the
        // flow emits.
        SettingsRepository.saveTags(tags + tag)
        // The input is cleared only after a successful add, so a refused duplicate stays in the
        // box.
        binding.etNewTag.setText("")
        Toast.makeText(this, R.string.tag_manager_added, Toast.LENGTH_SHORT).show()
    }

    private fun render(tags: List<String>) {
        // Every emission rebuilds all rows. An empty list shows only the empty-state text.
        binding.tvTagsEmpty.visibility = if (tags.isEmpty()) View.VISIBLE else View.GONE
        binding.llTagsCard.removeAllViews()
        tags.forEach { tag ->
            binding.llTagsCard.addView(TextView(this).apply {
                text = tag
                setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
                minHeight = resources.getDimensionPixelSize(R.dimen.row_min_height)
                gravity = android.view.Gravity.CENTER_VERTICAL
                setOnClickListener { confirmRemove(tag) }
            })
        }
    }

    private fun confirmRemove(tag: String) {
        // The list is read again when the user confirms, and `-` removes the first entry equal to
        // the tag. Cancel leaves the tags unchanged.
        MaterialAlertDialogBuilder(this)
            .setMessage(getString(R.string.tag_manager_delete_confirm, tag))
            .setPositiveButton(R.string.multi_baby_delete) { _, _ ->
                SettingsRepository.saveTags(SettingsRepository.allTags() - tag)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}
