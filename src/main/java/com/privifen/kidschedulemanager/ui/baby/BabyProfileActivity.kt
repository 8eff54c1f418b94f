/*
 * Creates or edits one baby profile: nickname, birth date (picked in a date dialog), gender
 * segments, birth height and weight, and an avatar picked from the gallery. Saving goes through
 * BabyRepository.save, which writes to the server first, so a signed-out save asks for login and
 * retries. A new profile becomes the current one when it is the first.
 */
package com.privifen.kidschedulemanager.ui.baby

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyProfile
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.databinding.ActivityBabyProfileBinding
import com.privifen.kidschedulemanager.net.api.AuthRequiredException
import com.privifen.kidschedulemanager.ui.base.AuthActivity
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.SystemBars
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.UUID

class BabyProfileActivity : AuthActivity() {

    companion object {
        private const val EXTRA_BABY_ID = "extra_baby_id"

        /** A null or blank id opens an empty form for a new baby. */
        fun createIntent(context: Context, babyId: String?): Intent =
            Intent(context, BabyProfileActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
    }

    private lateinit var binding: ActivityBabyProfileBinding
    /**
     * Null means the form creates a new baby; otherwise it edits this profile and keeps its id.
     */
    private var editing: BabyProfile? = null
    /**
     * Stays null until a date is chosen or an edited profile is loaded; save refuses to continue
     * while it is null.
     */
    private var birthTimeMs: Long? = null
    /**
     * Holds the picked content URI as a string, or the edited profile's stored path.
     */
    private var avatarPath: String = ""
    /**
     * The selected segment index, stored directly as BabyProfile.gender.
     */
    private var gender: Int = 0

    /**
     * A null URI, returned when the picker is cancelled, keeps the previous avatar.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            avatarPath = uri.toString()
            binding.ivAvatar.setImageURI(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        binding = ActivityBabyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBars.applySystemBarInsets(binding.topBar, applyTop = true)
        binding.ivBack.setOnClickListener { finish() }

        val id = intent.getStringExtra(EXTRA_BABY_ID)
        // An id that no stored baby matches also leaves editing null, so the screen then behaves
        // as "add".
        editing = id?.takeIf { it.isNotBlank() }?.let { babyId -> BabyRepository.all().firstOrNull { it.id == babyId } }
        binding.tvTitle.setText(if (editing == null) R.string.baby_profile_add_title else R.string.baby_profile_title)

        binding.fieldNickname.setFieldLabel(getString(R.string.baby_profile_field_nickname))
        binding.fieldBirth.setFieldLabel(getString(R.string.baby_profile_field_birth))
        binding.fieldBirth.setReadOnly(true)
        binding.fieldBirth.setOnReadOnlyClick { pickBirthDate() }
        binding.fieldHeight.setFieldLabel(getString(R.string.baby_profile_field_height))
        binding.fieldWeight.setFieldLabel(getString(R.string.baby_profile_field_weight))
        // Allows decimal numbers; save turns any text that does not parse into 0f.
        binding.fieldHeight.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.fieldWeight.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Segment order matches BabyProfile.gender: 0 unknown, 1 boy, 2 girl.
        binding.segmentGender.setup(
            listOf(getString(R.string.gender_unknown), getString(R.string.gender_boy), getString(R.string.gender_girl))
        )
        binding.segmentGender.setOnSegmentSelected { gender = it }
        binding.ivAvatar.setOnClickListener { pickAvatar.launch("image/*") }
        binding.btnSave.setOnClickListener { save() }

        val baby = editing
        gender = baby?.gender ?: 0
        binding.segmentGender.selectSegment(gender, false)
        if (baby != null) {
            binding.fieldNickname.setFieldValue(baby.nickname)
            setBirth(baby.birthTimeMs)
            // A value of 0 or less counts as unset and leaves the field empty; save writes 0f back
            // for an empty field.
            if (baby.birthHeight > 0f) binding.fieldHeight.setFieldValue(baby.birthHeight.toString())
            if (baby.birthWeight > 0f) binding.fieldWeight.setFieldValue(baby.birthWeight.toString())
            avatarPath = baby.avatarPath
            // A blank path leaves the layout's default avatar in place.
            if (avatarPath.isNotBlank()) binding.ivAvatar.setImageURI(Uri.parse(avatarPath))
        }
    }

    /**
     * Keeps the millis for save and shows the day key in the read-only field.
     */
    private fun setBirth(ms: Long) {
        birthTimeMs = ms
        binding.fieldBirth.setFieldValue(DateUtils.dayKey(ms))
    }

    private fun pickBirthDate() {
        // The picker opens on the stored birth date, or on today when none is set.
        val calendar = Calendar.getInstance().apply { birthTimeMs?.let { timeInMillis = it } }
        DatePickerDialog(this, { _, year, month, day ->
            setBirth(Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // Future dates cannot be chosen.
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    private fun save() {
        // Nickname and birth date are checked in that order; each failure shows a toast and saves
        // nothing.
        val nickname = binding.fieldNickname.getFieldValue()
        if (nickname.isEmpty()) {
            Toast.makeText(this, R.string.baby_profile_error_nickname, Toast.LENGTH_SHORT).show()
            return
        }
        val birth = birthTimeMs
        if (birth == null) {
            Toast.makeText(this, R.string.baby_profile_error_birth, Toast.LENGTH_SHORT).show()
            return
        }
        val profile = BabyProfile(
            id = editing?.id ?: UUID.randomUUID().toString(),
            nickname = nickname,
            gender = gender,
            birthTimeMs = birth,
            birthHeight = binding.fieldHeight.getFieldValue().toFloatOrNull() ?: 0f,
            birthWeight = binding.fieldWeight.getFieldValue().toFloatOrNull() ?: 0f,
            avatarPath = avatarPath,
            isCurrent = editing?.isCurrent ?: BabyRepository.all().isEmpty()
        )
        lifecycleScope.launch {
            BabyRepository.save(profile)
                .onSuccess {
                    // The RESULT_OK result is set before finish so the caller receives it.
                    Toast.makeText(this@BabyProfileActivity, R.string.baby_profile_saved, Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    finish()
                }
                .onFailure { error ->
                    if (AuthRequiredException.isAuthRequired(error)) {
                        // The retry calls save() again, so it reads the form afresh, including any
                        // edits made during login.
                        onAuthRequired { save() }
                    } else {
                        Toast.makeText(this@BabyProfileActivity, R.string.baby_profile_save_failed, Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }
}
