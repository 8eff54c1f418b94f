/*
 * Each assessment-reports emission refreshes the stats; this suspend call holds its coroutine
 * while collecting.
 */
package com.privifen.kidschedulemanager.ui.mine

import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository

suspend fun SettingsHubActivity.observeReports() {
    DevAssessmentRepository.reports.collect { renderStats() }
}
