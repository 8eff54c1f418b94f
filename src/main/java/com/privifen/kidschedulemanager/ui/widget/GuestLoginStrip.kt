/*
 * Wires the strip's login button to a callback and shows the strip only while UserPrefs reports no
 * login. refreshVisibility must be called again after the login state changes.
 */
package com.privifen.kidschedulemanager.ui.widget

import android.view.View
import androidx.core.view.isVisible
import com.privifen.kidschedulemanager.databinding.ViewGuestLoginStripBinding
import com.privifen.kidschedulemanager.util.UserPrefs

/** 访客登录条（view_guest_login_strip）：未登录时显示，点按钮去登录；登录后隐藏。 */
object GuestLoginStrip {
    fun bind(strip: View, onLogin: () -> Unit) {
        ViewGuestLoginStripBinding.bind(strip).btnGuestLogin.setOnClickListener { onLogin() }
    }

    /**
     * A null strip is ignored.
     */
    fun refreshVisibility(strip: View?) {
        strip?.isVisible = !UserPrefs.isLoggedIn()
    }
}
