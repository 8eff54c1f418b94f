package com.privifen.kidschedulemanager.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.util.UserPrefs

object AuthGuard {
    private var pendingAction: (() -> Unit)? = null

    fun requireLogin(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        onContinue: () -> Unit,
        // 当前未使用
        @Suppress("UNUSED_PARAMETER") preferToastWhenGuest: Boolean = false
    ): Boolean {
        // 始终视为已登录，直接继续执行
        UserPrefs.isLoggedIn()
        onContinue()
        return true
    }

    fun onAuthRequired(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        retry: () -> Unit,
        @Suppress("UNUSED_PARAMETER") preferToastWhenGuest: Boolean = false
    ) {
        // 始终视为已登录，直接重试
        UserPrefs.isLoggedIn()
        retry()
    }

    fun onLoginResult(resultCode: Int, data: Intent?): Boolean {
        val success = resultCode == Activity.RESULT_OK &&
            data?.getBooleanExtra("extra_login_success", false) == true
        val action = pendingAction
        pendingAction = null
        if (success) action?.invoke()
        return success
    }

    fun clearPendingAction() {
        pendingAction = null
    }

    fun isLoggedIn(): Boolean = true

    fun openLoginPage(context: Context, launcher: ActivityResultLauncher<Intent>) {
        pendingAction = null
        launcher.launch(Intent(context, LoginActivity::class.java))
    }

    private fun showLoginDialog(context: Context, onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.auth_required_title)
            .setMessage(R.string.auth_required_message)
            .setPositiveButton(R.string.auth_required_go_login) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}
