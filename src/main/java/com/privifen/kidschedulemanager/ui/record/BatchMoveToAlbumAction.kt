/*
 * Moves each selected photo into the target album by attaching it through AlbumRepository one
 * photo at a time, then exits batch mode and shows the success count with the album title.
 */
package com.privifen.kidschedulemanager.ui.record

import android.widget.Toast

import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.AlbumCategory
import com.privifen.kidschedulemanager.data.model.PhotoItem
import com.privifen.kidschedulemanager.data.repository.AlbumRepository

/**
 * 将所选照片逐张移入目标相册，退出批量模式并提示成功数量。
 */
internal class BatchMoveToAlbumAction(
    private val selected: List<PhotoItem>,
    private val fragment: RecordsFragment,
    private val targetAlbum: AlbumCategory
) {
    suspend operator fun invoke() {
        var success = 0
        selected.forEach { item ->
            val result = AlbumRepository.attachPhotoToAlbum(item, targetAlbum.id)
            // Only successful results are counted, so moving 4 photos where 1 fails reports 3.
            if (result.isSuccess) success++
        }
        fragment.contentAdapter.exitBatchMode()
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.album_batch_moved_toast, success, targetAlbum.title),
            Toast.LENGTH_SHORT
        ).show()
    }
}
