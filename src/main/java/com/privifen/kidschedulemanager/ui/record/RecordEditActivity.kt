/*
 * Hosts a two-step form for adding or editing a record of one RecordType. onCreate reads the type
 * and an optional record id from the intent and has the view model load. It then builds the
 * type-specific fields through RecordTypeFieldBuilder, wires the common fields, and collects the
 * view model's state while started so that render mirrors it into the views. Taps on time, mood,
 * tags and media update the view model at once, while text fields and numeric metrics are pushed
 * only when save runs. Save, delete and media upload run behind requireLogin and retry through
 * onAuthRequired when they fail with an auth error.
 */
package com.privifen.kidschedulemanager.ui.record

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.remote.ImageUploader
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.SettingsRepository
import com.privifen.kidschedulemanager.net.api.AuthRequiredException
import com.privifen.kidschedulemanager.ui.adapter.RecordMediaAdapter
import com.privifen.kidschedulemanager.ui.base.AuthActivity
import com.privifen.kidschedulemanager.ui.widget.FieldInputView
import com.privifen.kidschedulemanager.ui.widget.MoodSelectorView
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.SystemBars
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * 记录统一编辑页：根据传入的 [RecordType] 展示对应字段，分两步填写。
 */
class RecordEditActivity : AuthActivity() {

    private val viewModel: RecordEditViewModel by viewModels()

    private lateinit var type: RecordType
    private lateinit var fieldBuilder: RecordTypeFieldBuilder
    /**
     * Assigned in setupTypeFields and read by render and save, so it must be built before state
     * collection starts.
     */
    private lateinit var fields: RecordTypeFieldBuilder.Fields
    /**
     * Keeps render from restoring texts, numbers and options from the loaded record more than
     * once, so later state emissions do not overwrite what the user has typed or cleared.
     */
    private var fieldsRestored = false

    private lateinit var timeField: FieldInputView
    private lateinit var titleField: FieldInputView
    private lateinit var contentField: FieldInputView
    private lateinit var locationField: FieldInputView
    private lateinit var tagGroup: ChipGroup
    /**
     * True only while render changes chip states, so the chip listeners can skip writing those
     * changes back to the view model.
     */
    private var isSyncingTags = false

    /**
     * Always 0 or 1, matching the index of the displayed ViewFlipper child.
     */
    private var currentStep = 0
    private lateinit var viewFlipper: ViewFlipper
    private lateinit var stepTitleView: TextView
    private lateinit var stepProgress: LinearProgressIndicator
    private lateinit var tabStep1: TextView
    private lateinit var tabStep2: TextView
    private lateinit var btnWizardPrev: TextView
    private lateinit var btnWizardNext: TextView

    private lateinit var mediaAdapter: RecordMediaAdapter
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; the uri is null when the user cancels the picker.
     */
    private val mediaPicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) uploadMedia(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_record_edit)
        with(SystemBars) {
            applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true, applyHorizontal = true)
            applySystemBarInsets(findViewById(R.id.bottom_bar), applyBottom = true, applyHorizontal = true)
        }
        // A missing extra falls back to DIARY, while an unknown name makes valueOf throw
        // IllegalArgumentException.
        type = RecordType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: RecordType.DIARY.name)
        fieldBuilder = RecordTypeFieldBuilder(this)
        val recordId = intent.getStringExtra(EXTRA_RECORD_ID)
        // Load is requested before the views are set up; the tag chips are built from whatever
        // tags the state holds when setupCommonFields runs.
        viewModel.load(recordId, type)
        setupTitle(isEdit = recordId != null)
        setupWizardHeaderAndButtons()
        setupTypeFields()
        setupCommonFields()
        // Called last so that render finds every view, the adapter and the fields already
        // initialized.
        observeState()
    }

    private fun setupWizardHeaderAndButtons() {
        viewFlipper = findViewById(R.id.view_flipper_steps)
        stepTitleView = findViewById(R.id.tv_step_progress_title)
        stepProgress = findViewById(R.id.progress_step)
        tabStep1 = findViewById(R.id.tab_step_1)
        tabStep2 = findViewById(R.id.tab_step_2)
        btnWizardPrev = findViewById(R.id.btn_wizard_prev)
        btnWizardNext = findViewById(R.id.btn_wizard_next)

        tabStep1.setOnClickListener { switchToStep(0) }
        tabStep2.setOnClickListener { switchToStep(1) }
        // On step 0 this button cancels the screen; on step 1 it goes back to step 0.
        btnWizardPrev.setOnClickListener {
            if (currentStep == 0) finish() else switchToStep(0)
        }
        btnWizardNext.setOnClickListener {
            // On step 0 this button advances; on step 1 it saves, but only after login.
            if (currentStep == 0) switchToStep(1) else requireLogin { save() }
        }
        switchToStep(0)
    }

    private fun switchToStep(step: Int) {
        // Clamps out-of-range steps, so switchToStep(5) shows step 1 and switchToStep(-1) shows
        // step 0.
        currentStep = step.coerceIn(0, 1)
        if (viewFlipper.displayedChild != currentStep) {
            viewFlipper.displayedChild = currentStep
        }
        // The progress value is 1 on the first step and 2 on the second.
        stepProgress.setProgressCompat(currentStep + 1, true)
        stepTitleView.setText(if (currentStep == 0) R.string.record_step_1_label else R.string.record_step_2_label)
        applyStepTabStyle(tabStep1, active = currentStep == 0)
        applyStepTabStyle(tabStep2, active = currentStep == 1)
        btnWizardPrev.setText(if (currentStep == 0) R.string.common_cancel else R.string.record_wizard_prev)
        btnWizardNext.setText(if (currentStep == 0) R.string.record_wizard_next else R.string.record_wizard_finish)
        // Guarded because this method can run before fieldBuilder is assigned; open dropdowns are
        // closed whenever the step changes.
        if (::fieldBuilder.isInitialized) fieldBuilder.dismissDropdowns()
    }

    private fun applyStepTabStyle(tab: TextView, active: Boolean) {
        tab.setBackgroundResource(if (active) R.drawable.bg_chip_selected else R.drawable.bg_chip_normal)
        tab.setTextColor(
            ContextCompat.getColor(
                this,
                if (active) R.color.text_inverse else R.color.text_primary
            )
        )
    }

    private fun setupTitle(isEdit: Boolean) {
        val typeLabel = getString(type.labelRes)
        findViewById<TextView>(R.id.tv_title).text = if (isEdit) {
            getString(R.string.record_edit_title_edit, typeLabel)
        } else {
            getString(R.string.record_edit_title_add, typeLabel)
        }
        // The delete icon appears only in edit mode, that is, when a record id was passed.
        findViewById<View>(R.id.iv_delete).visibility = if (isEdit) View.VISIBLE else View.GONE
    }

    /** 根据类型插入选项行和数字输入控件。 */
    private fun setupTypeFields() {
        val container = findViewById<LinearLayout>(R.id.ll_type_fields)
        fields = fieldBuilder.build(type, container)
    }

    /** 通用字段：时间、标题、内容、地点、心情、标签、图片。 */
    private fun setupCommonFields() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_delete).setOnClickListener {
            requireLogin { confirmDelete() }
        }

        timeField = findViewById(R.id.field_time)
        timeField.setFieldLabel(null)
        // The time field cannot be typed into; tapping it opens the date and time pickers instead.
        timeField.setReadOnly(true)
        timeField.setOnReadOnlyClick { showDateTimePicker() }
        findViewById<View>(R.id.btn_time_minus_15).setOnClickListener {
            // Shifts the timestamp held in state rather than the displayed text, so 10:00 becomes
            // 09:45 here and 10:15 with the plus button.
            viewModel.setTimestamp(viewModel.state.value.timestamp - STEP_15_MIN_MS)
        }
        findViewById<View>(R.id.btn_time_plus_15).setOnClickListener {
            viewModel.setTimestamp(viewModel.state.value.timestamp + STEP_15_MIN_MS)
        }

        titleField = findViewById(R.id.field_title)
        titleField.setFieldLabel(getString(R.string.record_field_title))
        contentField = findViewById(R.id.field_content)
        contentField.setFieldLabel(getString(R.string.record_field_content))
        contentField.setMultiline(true, CONTENT_MIN_LINES)
        locationField = findViewById(R.id.field_location)
        locationField.setFieldLabel(null)
        locationField.editText.hint = getString(R.string.record_field_location)

        findViewById<MoodSelectorView>(R.id.mood_selector)
            .setOnMoodSelected { value -> viewModel.setMood(value) }

        tagGroup = findViewById(R.id.chip_group_tags)
        // Merges the tags from settings with the record's own tags, keeping the first occurrence
        // of each: ["a","b"] + ["b","c"] gives ["a","b","c"], so record tags missing from settings
        // still get a chip.
        val tagOptions = (SettingsRepository.allTags() + viewModel.state.value.tags).distinct()
        for (tag in tagOptions) {
            val chip = Chip(this).apply {
                text = tag
                // The chip's view tag stores the tag string that render reads back to match it
                // against the state's tags.
                this.tag = tag
                isCheckable = true
                isCheckedIconVisible = false
                setChipBackgroundColorResource(R.color.chip_bg_selector)
                chipStrokeWidth = resources.getDimension(R.dimen.spacing_xxs)
                setChipStrokeColorResource(R.color.chip_stroke_selector)
                setTextColor(ContextCompat.getColorStateList(context, R.color.chip_text_selector))
                setOnCheckedChangeListener { _, checked ->
                    // 同步勾选状态时不回写 ViewModel
                    if (!isSyncingTags) viewModel.setTagChecked(tag, checked)
                }
            }
            tagGroup.addView(chip)
        }

        setupMedia()
    }

    private fun setupMedia() {
        // The adapter reports the position of the item to remove, and the view model drops that
        // entry from the media paths.
        mediaAdapter = RecordMediaAdapter { index -> viewModel.removeMediaAt(index) }
        findViewById<RecyclerView>(R.id.rv_media).apply {
            layoutManager = LinearLayoutManager(this@RecordEditActivity, RecyclerView.HORIZONTAL, false)
            adapter = mediaAdapter
        }
        findViewById<View>(R.id.btn_add_media).setOnClickListener {
            // OpenDocument is filtered to image MIME types; the picked uri goes to uploadMedia
            // through mediaPicker's callback.
            requireLogin { mediaPicker.launch(arrayOf("image/*")) }
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts on start, so render
            // only touches views while they are visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    private fun render(state: RecordEditViewModel.FormState) {
        mediaAdapter.submit(state.mediaPaths)
        timeField.setFieldValue(DateUtils.dateTimeText(state.timestamp))
        findViewById<MoodSelectorView>(R.id.mood_selector).setSelectedMood(state.mood)
        // Each chip's checked state is set to whether its tag is in the state; it changes only
        // when different, and the flag stops the resulting listener calls from echoing back.
        isSyncingTags = true
        for (i in 0 until tagGroup.childCount) {
            // Children that are not chips, or chips without a string tag, are skipped.
            val chip = tagGroup.getChildAt(i) as? Chip ?: continue
            val tag = chip.tag as? String ?: continue
            val checked = tag in state.tags
            if (chip.isChecked != checked) {
                chip.isChecked = checked
            }
        }
        isSyncingTags = false

        val record = state.record
        // The loaded record may arrive in a later emission, so the check waits for a non-null
        // record and then restores it only once.
        if (record != null && !fieldsRestored) {
            fieldsRestored = true
            // 只在输入框为空时回填
            if (titleField.getFieldValue().isEmpty() && state.title.isNotEmpty()) {
                titleField.setFieldValue(state.title)
            }
            if (contentField.getFieldValue().isEmpty() && state.content.isNotEmpty()) {
                contentField.setFieldValue(state.content)
            }
            if (locationField.getFieldValue().isEmpty() && state.location.isNotEmpty()) {
                locationField.setFieldValue(state.location)
            }
            fields.restoreNumbers(record)
            fieldBuilder.restoreOptions(record)
        }
    }

    private fun save() {
        // Text fields and metrics reach the view model only here, just before the save request.
        viewModel.setTitle(titleField.getFieldValue())
        viewModel.setContent(contentField.getFieldValue())
        viewModel.setLocation(locationField.getFieldValue())
        viewModel.setMetrics(fields.toMetrics())
        lifecycleScope.launch {
            // save returns a Result; success closes dropdowns, reports RESULT_OK to the caller and
            // finishes, while an auth failure re-runs save after login, re-reading every field.
            viewModel.save(type)
                .onSuccess {
                    fieldBuilder.dismissDropdowns()
                    Toast.makeText(this@RecordEditActivity, R.string.record_saved, Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    finish()
                }
                .onFailure { e ->
                    if (AuthRequiredException.isAuthRequired(e)) onAuthRequired { save() }
                    else Toast.makeText(this@RecordEditActivity, R.string.record_save_failed, Toast.LENGTH_SHORT).show()
                }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any open dropdowns when the activity leaves the foreground.
        if (::fieldBuilder.isInitialized) fieldBuilder.dismissDropdowns()
    }

    private fun confirmDelete() {
        AlertDialog.Builder(this)
            .setTitle(R.string.record_delete_confirm_title)
            .setMessage(getString(R.string.record_delete_confirm_message, getString(type.labelRes)))
            .setPositiveButton(R.string.common_delete) { _, _ ->
                lifecycleScope.launch {
                    // An auth failure during delete reopens this confirmation dialog after login
                    // rather than deleting straight away.
                    viewModel.delete()
                        .onSuccess {
                            Toast.makeText(this@RecordEditActivity, R.string.record_deleted, Toast.LENGTH_SHORT).show()
                            setResult(RESULT_OK)
                            finish()
                        }
                        .onFailure { e ->
                            if (AuthRequiredException.isAuthRequired(e)) onAuthRequired { confirmDelete() }
                            else Toast.makeText(this@RecordEditActivity, R.string.record_delete_failed, Toast.LENGTH_SHORT).show()
                        }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun showDateTimePicker() {
        // Seeding the calendar from the current timestamp makes both pickers open at the stored
        // date and time.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = viewModel.state.value.timestamp
        }
        DatePickerDialog(
            this,
            { _, year, month, day ->
                calendar.set(Calendar.YEAR, year)
                // DatePickerDialog and Calendar both count months from 0, so the value is passed
                // through unchanged.
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                // The time picker opens only after a date is picked, in 24-hour mode; the
                // timestamp changes only when both are confirmed, and seconds and milliseconds
                // stay as they were.
                TimePickerDialog(
                    this,
                    { _, hour, minute ->
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        viewModel.setTimestamp(calendar.timeInMillis)
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    true,
                ).show()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    private fun uploadMedia(uri: Uri) {
        // With MAX_MEDIA_COUNT (9) items already attached, the user gets a toast and nothing is
        // uploaded.
        val current = viewModel.state.value.mediaPaths
        if (current.size >= MAX_MEDIA_COUNT) {
            Toast.makeText(this, R.string.record_media_limit, Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            // A blank current id is sent to the uploader as null.
            val babyId = BabyRepository.currentId().ifBlank { null }
            val result = ImageUploader.upload(this@RecordEditActivity, uri, babyId)
            if (result.isSuccess) {
                // On success the returned path is appended to the list as it is now, so images
                // added or removed during the upload are kept as they are.
                viewModel.setMediaPaths(viewModel.state.value.mediaPaths + result.getOrThrow())
            } else {
                val error = result.exceptionOrNull()
                if (error != null && AuthRequiredException.isAuthRequired(error)) {
                    // After login the whole upload is retried with the same uri, so the count
                    // limit is checked again.
                    onAuthRequired { uploadMedia(uri) }
                } else {
                    Toast.makeText(this@RecordEditActivity, R.string.record_media_upload_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        const val EXTRA_TYPE = "extra_record_type"
        const val EXTRA_RECORD_ID = "extra_record_id"
        private const val MAX_MEDIA_COUNT = 9
        /**
         * 15 minutes in milliseconds: 15 × 60 × 1000 = 900,000.
         */
        private const val STEP_15_MIN_MS = 15 * 60 * 1000L
        private const val CONTENT_MIN_LINES = 4

        /**
         * Leaving recordId null omits the extra, which makes onCreate open the screen in add mode
         * with the delete icon hidden.
         */
        fun createIntent(context: Context, type: RecordType, recordId: String? = null): Intent =
            Intent(context, RecordEditActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type.name)
                if (recordId != null) putExtra(EXTRA_RECORD_ID, recordId)
            }
    }
}
