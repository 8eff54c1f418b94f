/*
 * Creates a custom album with the given title through the repository and shows a toast only when
 * the add fails.
 */
package com.privifen.kidschedulemanager.ui.record

import android.widget.Toast
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.AlbumCategory
import com.privifen.kidschedulemanager.data.repository.AlbumRepository

internal suspend fun RecordsFragment.createAlbumAction(title: String) {
    // The id comes from the millisecond clock, so two creations in the same millisecond get the
    // same id.
    val newAlbum = AlbumCategory(id = "custom_${System.currentTimeMillis()}", title = title, false)
    val res = AlbumRepository.addAlbum(newAlbum)
    if (res.isFailure) {
        Toast.makeText(requireContext(), R.string.album_create_failed, Toast.LENGTH_SHORT).show()
    }
}
