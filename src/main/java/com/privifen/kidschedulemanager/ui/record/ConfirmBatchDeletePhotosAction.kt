/*
 * Deletes each selected photo through AlbumRepository one at a time, counts the deletions that
 * succeed, then leaves batch mode and shows that count in a short toast.
 */
package com.privifen.kidschedulemanager.ui.record

import android.widget.Toast

import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.PhotoItem
import com.privifen.kidschedulemanager.data.repository.AlbumRepository

/**
 * 批量删除所选照片，退出批量模式并提示成功删除的数量。
 */
internal class ConfirmBatchDeletePhotosAction(
    private val selected: List<PhotoItem>,
    private val fragment: RecordsFragment
) {
    suspend operator fun invoke() {
        var success = 0
        selected.forEach { item ->
            val result = AlbumRepository.deletePhoto(item.id)
            // Failed deletions are skipped without a message, so deleting 5 photos with 2 failures
            // reports 3.
            if (result.isSuccess) success++
        }
        fragment.contentAdapter.exitBatchMode()
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.album_batch_deleted_toast, success),
            Toast.LENGTH_SHORT
        ).show()
    }
}
