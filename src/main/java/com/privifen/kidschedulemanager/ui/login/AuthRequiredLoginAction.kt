package com.privifen.kidschedulemanager.ui.login

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

internal class AuthRequiredLoginAction(
    private val launcher: ActivityResultLauncher<Intent>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        launcher.launch(Intent(context, LoginActivity::class.java))
    }
}
