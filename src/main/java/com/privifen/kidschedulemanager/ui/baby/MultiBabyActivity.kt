/*
 * Lists every baby profile from BabyRepository. Tapping a row makes it the current baby, the
 * delete button removes a profile after a confirmation (the last one is kept), and the add button
 * opens BabyProfileActivity for a new one. The list follows BabyRepository.babies.
 */
package com.privifen.kidschedulemanager.ui.baby

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyProfile
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.databinding.ActivityMultiBabyBinding
import com.privifen.kidschedulemanager.net.api.AuthRequiredException
import com.privifen.kidschedulemanager.ui.base.AuthActivity
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.SystemBars
import kotlinx.coroutines.launch

/**
 * The list is redrawn from BabyRepository on every emission; switching and deleting go through the
 * repository, and their results come back through that flow.
 */
class MultiBabyActivity : AuthActivity() {

    private lateinit var binding: ActivityMultiBabyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        binding = ActivityMultiBabyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBars.applySystemBarInsets(binding.topBar, applyTop = true)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnAdd.setOnClickListener {
            // No result is read back; a saved profile reaches this list through
            // BabyRepository.babies.
            startActivity(BabyProfileActivity.createIntent(this, null))
        }
        lifecycleScope.launch {
            // Collection runs only while the screen is started and restarts on return. The emitted
            // value is ignored, and all() is read instead.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                BabyRepository.babies.collect { render(BabyRepository.all()) }
            }
        }
    }

    /**
     * Rebuilds every row on each call; the empty label shows only when the list is empty.
     */
    private fun render(babies: List<BabyProfile>) {
        binding.tvEmpty.visibility = if (babies.isEmpty()) View.VISIBLE else View.GONE
        binding.llBabyList.removeAllViews()
        babies.forEach { baby ->
            val row = layoutInflater.inflate(R.layout.item_multi_baby, binding.llBabyList, false)
            row.findViewById<TextView>(R.id.tv_nickname).text = baby.nickname
            row.findViewById<TextView>(R.id.tv_age).text = DateUtils.dayKey(baby.birthTimeMs)
            row.findViewById<View>(R.id.tv_current).visibility = if (baby.isCurrent) View.VISIBLE else View.GONE
            // Tapping the baby that is already current does nothing.
            row.setOnClickListener { if (!baby.isCurrent) switchTo(baby) }
            row.findViewById<View>(R.id.btn_delete).setOnClickListener { confirmDelete(baby) }
            binding.llBabyList.addView(row)
        }
    }

    private fun switchTo(baby: BabyProfile) {
        lifecycleScope.launch {
            BabyRepository.switchTo(baby.id)
                .onSuccess { toast(getString(R.string.multi_baby_switched, baby.nickname)) }
                .onFailure { error ->
                    if (AuthRequiredException.isAuthRequired(error)) onAuthRequired { switchTo(baby) }
                    else toast(getString(R.string.multi_baby_switch_failed))
                }
        }
    }

    private fun confirmDelete(baby: BabyProfile) {
        // The count is checked when delete is tapped, so the last remaining profile cannot be
        // removed.
        if (BabyRepository.all().size <= 1) {
            toast(getString(R.string.multi_baby_keep_one))
            return
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.multi_baby_delete_confirm_title)
            .setMessage(getString(R.string.multi_baby_delete_confirm_message, baby.nickname))
            .setPositiveButton(R.string.multi_baby_delete) { _, _ -> delete(baby) }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun delete(baby: BabyProfile) {
        lifecycleScope.launch {
            BabyRepository.delete(baby.id)
                .onSuccess {
                    // Removing the current baby hands "current" to the first one left.
                    if (baby.isCurrent) BabyRepository.all().firstOrNull()?.let { BabyRepository.switchTo(it.id) }
                    toast(getString(R.string.multi_baby_deleted))
                }
                .onFailure { error ->
                    if (AuthRequiredException.isAuthRequired(error)) onAuthRequired { delete(baby) }
                    else toast(getString(R.string.multi_baby_delete_failed))
                }
        }
    }

    /**
     * Shows a short toast with the given text.
     */
    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
