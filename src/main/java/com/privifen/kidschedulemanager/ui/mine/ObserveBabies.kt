/*
 * Redraws the hub's stats on each babies emission; returns only when collection ends.
 */
package com.privifen.kidschedulemanager.ui.mine

import com.privifen.kidschedulemanager.data.repository.BabyRepository

suspend fun SettingsHubActivity.observeBabies() {
    BabyRepository.babies.collect { renderStats() }
}
