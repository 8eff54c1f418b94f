/*
 * Switches the active baby profile through BabyRepository and reports the outcome with a short
 * toast.
 */
package com.privifen.kidschedulemanager.ui.mine

import android.widget.Toast
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyProfile
import com.privifen.kidschedulemanager.data.repository.BabyRepository

internal suspend fun switchBabyAndToast(activity: SettingsHubActivity, profile: BabyProfile) {
    val result = BabyRepository.switchTo(profile.id)
    // On success, the toast names the profile by its nickname.
    if (result.isSuccess) Toast.makeText(activity, activity.getString(R.string.multi_baby_switched, profile.nickname), Toast.LENGTH_SHORT).show()
    // The failure toast uses a plain string resource without the nickname.
    if (result.exceptionOrNull() != null) Toast.makeText(activity, R.string.multi_baby_switch_failed, Toast.LENGTH_SHORT).show()
}
