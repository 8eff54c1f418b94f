/*
 * Holds back actions that need a signed-in user, keeping at most one deferred action in a
 * process-wide singleton field. requireLogin runs the action at once when UserPrefs reports a
 * login. Otherwise it stores the action, as onAuthRequired also does. It then shows a toast or a
 * dialog whose confirm button launches LoginActivity through the caller's launcher. The caller
 * must pass that launcher's result to onLoginResult, which clears the stored action and runs it
 * only on success. A newer request overwrites any stored action.
 */
package com.privifen.kidschedulemanager.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.util.UserPrefs

object AuthGuard {
    /**
     * This is a single slot shared by every caller, and the last request to store an action wins.
     */
    private var pendingAction: (() -> Unit)? = null

    fun requireLogin(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        onContinue: () -> Unit,
        preferToastWhenGuest: Boolean = false
    ): Boolean {
        // 已登录直接继续；未登录时先记下操作，确认后去登录，登录成功再执行
        if (UserPrefs.isLoggedIn()) {
            onContinue()
            // True means onContinue has already run. False means it is deferred until a successful
            // login result arrives.
            return true
        }
        // The action is stored before asking, so it is in place when the launcher result comes
        // back.
        pendingAction = onContinue
        askLogin(context, preferToastWhenGuest, RequireLoginAction(launcher, context))
        return false
    }

    fun onAuthRequired(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        retry: () -> Unit,
        preferToastWhenGuest: Boolean = false
    ) {
        // 服务器要求登录：记下重试操作，确认后去登录，登录成功再重试
        pendingAction = retry
        askLogin(context, preferToastWhenGuest, RequireLoginAction(launcher, context))
    }

    fun onLoginResult(resultCode: Int, data: Intent?): Boolean {
        // Success needs both RESULT_OK and the extra set to true. RESULT_OK with null data or a
        // missing extra counts as failure.
        val success = resultCode == Activity.RESULT_OK &&
            data?.getBooleanExtra(LoginActivity.EXTRA_LOGIN_SUCCESS, false) == true
        val action = pendingAction
        // The slot is cleared before the action is invoked, so a stored action runs at most once
        // and is discarded on a cancelled or failed login.
        pendingAction = null
        if (success) action?.invoke()
        return success
    }

    fun clearPendingAction() {
        pendingAction = null
    }

    fun isLoggedIn(): Boolean = UserPrefs.isLoggedIn()

    fun openLoginPage(context: Context, launcher: ActivityResultLauncher<Intent>) {
        // Opening login directly drops any stored action, so a later successful result cannot run
        // an older request.
        pendingAction = null
        launcher.launch(Intent(context, LoginActivity::class.java))
    }

    /** With the guest login strip on screen, a toast points at it; otherwise a dialog offers login. */
    private fun askLogin(context: Context, preferToastWhenGuest: Boolean, openLogin: () -> Unit) {
        // The toast path launches nothing, and the action stays stored until onLoginResult or
        // clearPendingAction.
        if (preferToastWhenGuest) Toast.makeText(context, R.string.auth_use_strip_toast, Toast.LENGTH_SHORT).show()
        else showLoginDialog(context, openLogin)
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
