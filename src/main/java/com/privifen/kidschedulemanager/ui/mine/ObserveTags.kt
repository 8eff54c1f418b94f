/*
 * Re-renders stats whenever tags emit; collect keeps this coroutine suspended until cancelled or
 * complete.
 */
package com.privifen.kidschedulemanager.ui.mine

import com.privifen.kidschedulemanager.data.repository.SettingsRepository

suspend fun SettingsHubActivity.observeTags() {
    SettingsRepository.tags.collect { renderStats() }
}
