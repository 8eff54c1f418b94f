/*
 * Items of the album lists: a day header with its counts, a row of photos, and a diary record
 * shown as a card.
 */
package com.privifen.kidschedulemanager.ui.adapter

import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.PhotoItem

sealed class AlbumItem {
    data class DateHeader(val title: String, val photoCount: Int, val diaryCount: Int) : AlbumItem()
    data class PhotoRow(val photos: List<PhotoItem>) : AlbumItem()
    data class DiaryCard(val record: BabyRecord) : AlbumItem()
}
