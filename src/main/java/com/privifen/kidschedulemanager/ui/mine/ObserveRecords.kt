/*
 * Each records emission triggers renderStats; run it in its own coroutine, since collect suspends.
 */
package com.privifen.kidschedulemanager.ui.mine

import com.privifen.kidschedulemanager.data.repository.RecordRepository

suspend fun SettingsHubActivity.observeRecords() {
    RecordRepository.records.collect { renderStats() }
}
