/*
 * Every photos emission re-renders the stats; the call suspends until collection stops.
 */
package com.privifen.kidschedulemanager.ui.mine

import com.privifen.kidschedulemanager.data.repository.AlbumRepository

suspend fun SettingsHubActivity.observePhotos() {
    AlbumRepository.photos.collect { renderStats() }
}
