/*
 * Refreshes stats on each play-log emission; collect suspends until the flow ends or is cancelled.
 */
package com.privifen.kidschedulemanager.ui.mine

import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository

suspend fun SettingsHubActivity.observePlayLogs() {
    DevAssessmentRepository.playLogs.collect { renderStats() }
}
