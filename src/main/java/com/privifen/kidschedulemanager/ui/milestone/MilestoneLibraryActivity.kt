/*
 * The milestone library in two tabs. The preset tab lists SeedData's milestone presets grouped by
 * reference age; marking one achieved saves a Milestone for it in MilestoneRepository. The
 * achieved tab lists the saved milestones, and tapping one edits its title and date in
 * dialog_edit_milestone.
 */
package com.privifen.kidschedulemanager.ui.milestone

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.Milestone
import com.privifen.kidschedulemanager.data.model.MilestonePreset
import com.privifen.kidschedulemanager.data.repository.MilestoneRepository
import com.privifen.kidschedulemanager.data.repository.SeedData
import com.privifen.kidschedulemanager.databinding.ActivityMilestoneLibraryBinding
import com.privifen.kidschedulemanager.databinding.DialogEditMilestoneBinding
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.SystemBars
import java.util.Calendar

class MilestoneLibraryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMilestoneLibraryBinding
    /**
     * The selected segment: 0 renders presets, any other value renders achieved milestones.
     */
    private var tab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        binding = ActivityMilestoneLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBars.applySystemBarInsets(binding.topBar, applyTop = true)
        binding.ivBack.setOnClickListener { finish() }
        binding.segmentTab.setup(
            listOf(getString(R.string.milestone_lib_tab_preset), getString(R.string.milestone_lib_tab_achieved))
        )
        binding.segmentTab.selectSegment(0, false)
        // Stores the new tab first, because render branches on it.
        binding.segmentTab.setOnSegmentSelected { tab = it; render() }
        render()
    }

    private fun render() {
        // Clears the content before either branch adds rows, so switching tabs never mixes the two
        // lists.
        binding.llContent.removeAllViews()
        if (tab == 0) renderPresets() else renderAchieved()
    }

    /** Group headers by reference month: 0-3, 4-6, 7-9, 10-12, 13-18, 19 and up. */
    private fun groupTitleRes(refMonths: Int): Int = when {
        // The checks run top-down and the first bound that holds wins. For example, 6 falls in
        // 4-6, 13 in 13-18, and 0 or a negative value in 0-3.
        refMonths <= 3 -> R.string.milestone_lib_group_0_3
        refMonths <= 6 -> R.string.milestone_lib_group_4_6
        refMonths <= 9 -> R.string.milestone_lib_group_7_9
        refMonths <= 12 -> R.string.milestone_lib_group_10_12
        refMonths <= 18 -> R.string.milestone_lib_group_13_18
        else -> R.string.milestone_lib_group_19_plus
    }

    private fun renderPresets() {
        // A preset counts as achieved when any saved milestone carries its id as presetId.
        val achieved = MilestoneRepository.all().map { it.presetId }.toSet()
        val presets = SeedData.milestonePresets()
        binding.tvEmpty.visibility = if (presets.isEmpty()) View.VISIBLE else View.GONE
        // groupBy keeps the order in which groups first appear in the preset list, so headers
        // follow that list rather than age order.
        presets.groupBy { groupTitleRes(it.refMonths) }.forEach { (titleRes, group) ->
            binding.llContent.addView(TextView(this).apply {
                setText(titleRes)
                setTextAppearance(R.style.TextAppearance_BabySchedule_SectionTitle)
                // setPadding takes raw pixels, so this spacing does not scale with screen density.
                setPadding(0, 24, 0, 8)
            })
            group.forEach { preset ->
                val done = preset.id in achieved
                // An achieved preset passes null as its action, which hides the button, so achieve
                // can be tapped only for presets not yet achieved.
                addRow(
                    preset.title,
                    getString(if (done) R.string.milestone_lib_achieved_desc else R.string.milestone_lib_preset_desc, preset.refMonths),
                    if (done) null else getString(R.string.milestone_lib_achieve)
                ) { achieve(preset) }
            }
        }
    }

    private fun renderAchieved() {
        val milestones = MilestoneRepository.all()
        binding.tvEmpty.visibility = if (milestones.isEmpty()) View.VISIBLE else View.GONE
        // Rows appear in the order MilestoneRepository.all() returns them, each subtitled with its
        // day key.
        milestones.forEach { milestone ->
            addRow(milestone.title, DateUtils.dayKey(milestone.timestamp), getString(R.string.milestone_lib_edit)) {
                edit(milestone)
            }
        }
    }

    /**
     * A null action hides the button. The click listener is attached either way.
     */
    private fun addRow(title: String, subtitle: String, action: String?, onAction: () -> Unit) {
        val row = layoutInflater.inflate(R.layout.item_milestone_row, binding.llContent, false)
        row.findViewById<TextView>(R.id.tv_title).text = title
        row.findViewById<TextView>(R.id.tv_subtitle).text = subtitle
        row.findViewById<TextView>(R.id.btn_action).apply {
            visibility = if (action == null) View.GONE else View.VISIBLE
            text = action
            setOnClickListener { onAction() }
        }
        binding.llContent.addView(row)
    }

    private fun achieve(preset: MilestonePreset) {
        // Saves a new milestone dated now and linked by presetId. The render that follows then
        // shows the preset as achieved without an action button.
        MilestoneRepository.save(Milestone(title = preset.title, timestamp = System.currentTimeMillis(), presetId = preset.id))
        Toast.makeText(this, getString(R.string.milestone_lib_achieved_toast, preset.title), Toast.LENGTH_SHORT).show()
        render()
    }

    private fun edit(milestone: Milestone) {
        val dialogBinding = DialogEditMilestoneBinding.inflate(layoutInflater)
        // A local that both the date picker callback and the save button capture, so a picked date
        // is kept until save. It starts from the milestone's own time.
        var timestamp = milestone.timestamp
        dialogBinding.fieldTitle.setFieldLabel(getString(R.string.milestone_lib_field_title))
        dialogBinding.fieldTitle.setFieldValue(milestone.title)
        dialogBinding.fieldDate.setFieldLabel(getString(R.string.milestone_lib_field_date))
        dialogBinding.fieldDate.setFieldValue(DateUtils.dayKey(timestamp))
        dialogBinding.fieldDate.setReadOnly(true)
        dialogBinding.fieldDate.setOnReadOnlyClick {
            // The picker opens on the date currently held in timestamp.
            val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
            DatePickerDialog(this, { _, year, month, day ->
                timestamp = Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis
                dialogBinding.fieldDate.setFieldValue(DateUtils.dayKey(timestamp))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
                setTitle(R.string.milestone_lib_date_picker_title)
            }.show()
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.milestone_lib_edit_title)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.baby_profile_save) { _, _ ->
                val title = dialogBinding.fieldTitle.getFieldValue()
                // An empty title only shows a toast; the dialog still closes and nothing is saved.
                if (title.isEmpty()) {
                    Toast.makeText(this, R.string.milestone_lib_edit_empty, Toast.LENGTH_SHORT).show()
                } else {
                    // copy keeps the id, presetId and every other field, changing only the title
                    // and date.
                    MilestoneRepository.save(milestone.copy(title = title, timestamp = timestamp))
                    Toast.makeText(this, R.string.milestone_lib_updated, Toast.LENGTH_SHORT).show()
                    render()
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}
