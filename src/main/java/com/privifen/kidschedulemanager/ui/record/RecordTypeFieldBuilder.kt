/*
 * Builds the type-specific part of the record form: option rows that open a dropdown of choices
 * and number fields. Every value is kept in the record's metrics: an option as the index of its
 * choice under "<key>Index", a number under its BabyRecord.M_* key.
 */
package com.privifen.kidschedulemanager.ui.record

import android.content.Context
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import androidx.annotation.StringRes
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.ui.widget.FieldInputView

/**
 * One builder serves one form at a time. build resets the option rows and chosen indexes it keeps,
 * and Fields reads those chosen indexes from the builder, so toMetrics reports the selections of
 * the most recent build. Call build first, then restoreNumbers and restoreOptions to show an
 * existing record.
 */
class RecordTypeFieldBuilder(private val context: Context) {

    /**
     * The stored index is the position in choices. Reordering or inserting choices changes what
     * already saved records mean; adding at the end does not.
     */
    private class OptionSpec(val key: String, @StringRes val label: Int, val choices: IntArray)
    /**
     * key is used as the metric key as it stands, with no suffix.
     */
    private class NumberSpec(val key: String, @StringRes val label: Int)

    /**
     * Filled by build and read by restoreOptions, which needs the spec for its choices and the
     * view to show the chosen label.
     */
    private val optionViews = mutableMapOf<String, Pair<OptionSpec, FieldInputView>>()
    /** Option key → chosen index; an option never picked is left out of the metrics. */
    private val selected = mutableMapOf<String, Int>()
    /**
     * Only one popup is tracked, and showDropdown closes the previous one before opening another.
     */
    private var openDropdown: ListPopupWindow? = null

    /**
     * DIAPER and STOOL both use the key "state", so "stateIndex" is read against a different
     * choice list depending on the record's type. Types not listed get no option rows.
     */
    private fun options(type: RecordType): List<OptionSpec> = when (type) {
        RecordType.FEED -> listOf(OptionSpec("method", R.string.feed_field_method,
            intArrayOf(R.string.feed_method_breast, R.string.feed_method_bottle, R.string.feed_method_solid)))
        RecordType.SLEEP -> listOf(OptionSpec("sleepType", R.string.sleep_field_type,
            intArrayOf(R.string.sleep_type_night, R.string.sleep_type_nap, R.string.sleep_type_duration)))
        RecordType.DIAPER -> listOf(
            OptionSpec("kind", R.string.diaper_field_kind,
                intArrayOf(R.string.diaper_kind_pee, R.string.diaper_kind_poop, R.string.diaper_kind_mixed, R.string.diaper_kind_dry)),
            OptionSpec("state", R.string.diaper_field_state,
                intArrayOf(R.string.diaper_state_normal, R.string.diaper_state_soft, R.string.diaper_state_hard)))
        RecordType.TEMP -> listOf(OptionSpec("part", R.string.temp_field_part,
            intArrayOf(R.string.temp_part_armpit, R.string.temp_part_ear, R.string.temp_part_forehead, R.string.temp_part_oral)))
        RecordType.STOOL -> listOf(
            OptionSpec("color", R.string.stool_field_color,
                intArrayOf(R.string.stool_color_yellow, R.string.stool_color_brown, R.string.stool_color_green, R.string.stool_color_black)),
            OptionSpec("state", R.string.stool_field_state,
                intArrayOf(R.string.stool_state_formed, R.string.stool_state_pasty, R.string.stool_state_watery, R.string.stool_state_hardball)))
        else -> emptyList()
    }

    /**
     * FEED and SLEEP both store duration under M_DURATION, and SLEEP reuses the feed duration
     * label. MEDICINE stores its dose under M_AMOUNT. Types not listed get no number fields.
     */
    private fun numbers(type: RecordType): List<NumberSpec> = when (type) {
        RecordType.FEED -> listOf(NumberSpec(BabyRecord.M_AMOUNT, R.string.feed_field_amount),
            NumberSpec(BabyRecord.M_DURATION, R.string.feed_field_duration))
        RecordType.SLEEP -> listOf(NumberSpec(BabyRecord.M_DURATION, R.string.feed_field_duration))
        RecordType.TEMP -> listOf(NumberSpec(BabyRecord.M_VALUE, R.string.temp_field_value))
        RecordType.GROWTH -> listOf(NumberSpec(BabyRecord.M_HEIGHT, R.string.growth_field_height),
            NumberSpec(BabyRecord.M_WEIGHT, R.string.growth_field_weight),
            NumberSpec(BabyRecord.M_HEAD, R.string.growth_field_head))
        RecordType.MEDICINE -> listOf(NumberSpec(BabyRecord.M_AMOUNT, R.string.medicine_field_dose))
        else -> emptyList()
    }

    /** The number fields of one built form. */
    inner class Fields internal constructor(private val numberViews: Map<String, FieldInputView>) {

        /**
         * Only fields whose metric exists on the record are filled; the others keep whatever they
         * already show.
         */
        fun restoreNumbers(record: BabyRecord) {
            numberViews.forEach { (key, view) ->
                record.metric(key)?.let { view.setFieldValue(formatNumber(it)) }
            }
        }

        /** Blank or unreadable numbers are left out; options add their chosen index. */
        fun toMetrics(): Map<String, Float> =
            numberViews.mapNotNull { (key, view) -> view.getFieldValue().toFloatOrNull()?.let { key to it } }.toMap() +
                selected.map { (key, index) -> "${key}Index" to index.toFloat() }
    }

    /**
     * Whole values drop the ".0": 120f gives "120", and 36.5f gives "36.5".
     */
    private fun formatNumber(value: Float): String =
        if (value == value.toInt().toFloat()) value.toInt().toString() else value.toString()

    /**
     * The container is emptied first. Option rows are added before number fields, so options sit
     * above numbers. Because selected is cleared, restoreOptions must run after build to bring
     * back a saved record's choices.
     */
    fun build(type: RecordType, container: LinearLayout): Fields {
        container.removeAllViews()
        optionViews.clear()
        // Clearing this keeps an earlier form's choices out of this form's toMetrics.
        selected.clear()
        options(type).forEach { spec ->
            val view = newField(container, spec.label)
            // A read-only row cannot be typed into; its value comes only from the dropdown.
            view.setReadOnly(true)
            view.setOnReadOnlyClick { showDropdown(spec, view) }
            optionViews[spec.key] = spec to view
        }
        val numberViews = numbers(type).associate { spec ->
            spec.key to newField(container, spec.label).apply {
                // Decimal digits only, with no sign flag. toMetrics still parses the text with
                // toFloatOrNull and drops anything that does not parse.
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
        }
        return Fields(numberViews)
    }

    /**
     * Each new field is appended to the container at once, so the call order in build is the row
     * order on screen.
     */
    private fun newField(container: LinearLayout, @StringRes label: Int): FieldInputView =
        FieldInputView(context).apply {
            setFieldLabel(context.getString(label))
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = context.resources.getDimensionPixelSize(R.dimen.field_gap) }
            container.addView(this)
        }

    private fun select(spec: OptionSpec, view: FieldInputView, index: Int) {
        // This index is what toMetrics writes under "<key>Index". For example, picking the second
        // feed method stores 1, which is reported as "methodIndex" = 1.0. The index must lie
        // within choices; the dropdown and restoreOptions only pass such indexes.
        selected[spec.key] = index
        view.setFieldValue(context.getString(spec.choices[index]))
    }

    private fun showDropdown(spec: OptionSpec, anchor: FieldInputView) {
        dismissDropdowns()
        // Labels are built in choice order, so a clicked list position is also the index into
        // choices.
        val labels = spec.choices.map { context.getString(it) }
        openDropdown = ListPopupWindow(context).apply {
            setAdapter(ArrayAdapter(context, R.layout.item_dropdown_option, labels))
            anchorView = anchor
            // A modal popup receives all touch input and closes on a touch outside its content.
            isModal = true
            setOnItemClickListener { _, _, position, _ ->
                select(spec, anchor, position)
                // The dismissed popup stays referenced in openDropdown until dismissDropdowns or
                // the next showDropdown replaces it.
                dismiss()
            }
            show()
        }
    }

    fun dismissDropdowns() {
        // Does nothing when no popup is open.
        openDropdown?.dismiss()
        openDropdown = null
    }

    /** Picks each option's stored index again; indexes out of range are ignored. */
    fun restoreOptions(record: BabyRecord) {
        optionViews.forEach { (key, pair) ->
            val index = record.metric("${key}Index")?.toInt() ?: return@forEach
            // For example, "methodIndex" 5 against the three feed methods is skipped. The row
            // stays blank and the option is not added to selected.
            if (index in pair.first.choices.indices) select(pair.first, pair.second, index)
        }
    }
}
