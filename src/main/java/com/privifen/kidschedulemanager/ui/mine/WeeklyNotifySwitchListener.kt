/*
 * Writes each weekly-notify switch state directly into SettingsRepository, with no extra checks.
 */
package com.privifen.kidschedulemanager.ui.mine

import com.privifen.kidschedulemanager.data.repository.SettingsRepository

object WeeklyNotifySwitchListener : (Boolean) -> Unit {
    override fun invoke(on: Boolean) {
        SettingsRepository.setNotifyWeekly(on)
    }
}
