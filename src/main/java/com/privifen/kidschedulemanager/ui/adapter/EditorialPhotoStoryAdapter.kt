/*
 * Flattens album items into a single list of cells (date headers, one card per photo, diary cards)
 * and renders them in a RecyclerView that also supports a batch-selection mode for photos. submit
 * rebuilds the cells and prunes the selection. enterBatchMode, toggleSelectAll,
 * togglePhotoSelection and exitBatchMode change the shared isBatchMode flag and selectedPhotoIds,
 * redraw every row, and report the new state through onBatchStateChanged. Photo cards read that
 * shared state when bound to draw their badge and stroke, and their click handlers send taps
 * either to onPhotoClick or to selection. isFullSpan lets a grid layout give headers and diaries a
 * full row while photo cards share rows.
 */
package com.privifen.kidschedulemanager.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.dispose
import coil.request.ImageRequest

import com.google.android.material.card.MaterialCardView
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.PhotoItem
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.util.DateUtils

/**
 * All three callbacks default to no-ops, so a caller can pass only the ones it needs.
 */
class EditorialPhotoStoryAdapter(
    private val onPhotoClick: (PhotoItem) -> Unit = {},
    private val onDiaryClick: (BabyRecord) -> Unit = {},
    private val onBatchStateChanged: (Boolean, Set<String>) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private companion object {
        const val TYPE_DATE_HEADER = 0
        const val TYPE_PHOTO_CARD = 1
        const val TYPE_DIARY_CARD = 2
    }

    // Flattened rows in display order; adapter positions index straight into this list, and submit
    // replaces it as a whole.
    private var cells: List<StoryCell> = emptyList()
    var isBatchMode: Boolean = false
        private set
    // Holds photo ids rather than positions, so a selection survives a resubmit as long as the id
    // is still shown; a repeated id is stored once.
    private val selectedPhotoIds = mutableSetOf<String>()

    fun submit(albumItems: List<AlbumItem>) {
        // Each PhotoRow expands into one card per photo.
        // For example, a header, a row of 3 photos and a diary become 5 cells.
        cells = albumItems.flatMap { item ->
            when (item) {
                is AlbumItem.DateHeader -> listOf(StoryCell.DateHeader(item))
                is AlbumItem.PhotoRow -> item.photos.map { StoryCell.PhotoCard(it) }
                is AlbumItem.DiaryCard -> listOf(StoryCell.DiaryCard(item.record))
            }
        }
        // Drop selections for photos that are no longer shown; leave batch mode when no photos remain.
        val availablePhotoIds = allPhotoIds().toSet()
        selectedPhotoIds.retainAll(availablePhotoIds)
        if (isBatchMode && availablePhotoIds.isEmpty()) {
            exitBatchMode()
        }
        notifyDataSetChanged()
        if (isBatchMode) {
            onBatchStateChanged(true, selectedPhotoIds.toSet())
        }
    }

    fun isFullSpan(position: Int): Boolean {
        // getOrNull makes an out-of-range position count as full span instead of throwing.
        return cells.getOrNull(position) !is StoryCell.PhotoCard
    }

    // Any earlier selection is replaced by this one photo.
    fun enterBatchMode(initialPhotoId: String) {
        isBatchMode = true
        selectedPhotoIds.clear()
        selectedPhotoIds += initialPhotoId
        notifyDataSetChanged()
        onBatchStateChanged(true, selectedPhotoIds.toSet())
    }

    fun exitBatchMode() {
        // Returns early when already out of batch mode with nothing selected, so no redraw or
        // callback happens.
        if (!isBatchMode && selectedPhotoIds.isEmpty()) return
        isBatchMode = false
        selectedPhotoIds.clear()
        notifyDataSetChanged()
        onBatchStateChanged(false, emptySet())
    }

    fun toggleSelectAll() {
        val ids = allPhotoIds()
        if (ids.isEmpty()) return
        // The selection only ever holds ids of shown photos, so equal size means everything is
        // selected. With 4 photos, 4 selected clears them all, while 3 selected selects all 4.
        // Batch mode itself is not changed here.
        if (selectedPhotoIds.size == ids.size) {
            selectedPhotoIds.clear()
        } else {
            selectedPhotoIds.clear()
            selectedPhotoIds.addAll(ids)
        }
        notifyDataSetChanged()
        onBatchStateChanged(isBatchMode, selectedPhotoIds.toSet())
    }

    fun allPhotoCount(): Int = allPhotoIds().size

    // Keeps display order, and a photo id that appears in several cards is returned once.
    fun selectedPhotos(): List<PhotoItem> {
        return cells
            .mapNotNull { (it as? StoryCell.PhotoCard)?.photo }
            .filter { it.id in selectedPhotoIds }
            .distinctBy { it.id }
    }

    override fun getItemCount(): Int = cells.size

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed StoryCell, so adding a cell kind forces a new
        // view type here.
        return when (cells[position]) {
            is StoryCell.DateHeader -> TYPE_DATE_HEADER
            is StoryCell.PhotoCard -> TYPE_PHOTO_CARD
            is StoryCell.DiaryCard -> TYPE_DIARY_CARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than header or photo falls through to the diary layout.
        return when (viewType) {
            TYPE_DATE_HEADER -> DateHeaderHolder(inflater.inflate(R.layout.item_album_date_header, parent, false))
            TYPE_PHOTO_CARD -> PhotoCardHolder(inflater.inflate(R.layout.item_editorial_photo_story, parent, false))
            else -> DiaryCardHolder(inflater.inflate(R.layout.item_album_diary, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts depend on getItemViewType and onCreateViewHolder mapping each cell kind to
        // the matching holder.
        when (val cell = cells[position]) {
            is StoryCell.DateHeader -> (holder as DateHeaderHolder).bind(cell.header)
            is StoryCell.PhotoCard -> (holder as PhotoCardHolder).bind(cell.photo)
            is StoryCell.DiaryCard -> (holder as DiaryCardHolder).bind(cell.record)
        }
    }

    // distinct makes counts and select-all treat a repeated photo id as one photo.
    private fun allPhotoIds(): List<String> {
        return cells
            .mapNotNull { (it as? StoryCell.PhotoCard)?.photo?.id }
            .distinct()
    }

    private fun togglePhotoSelection(photoId: String) {
        if (photoId in selectedPhotoIds) {
            selectedPhotoIds.remove(photoId)
        } else {
            selectedPhotoIds += photoId
        }
        // Redraws every row, since any visible card may need its badge and stroke restyled.
        notifyDataSetChanged()
        onBatchStateChanged(isBatchMode, selectedPhotoIds.toSet())
    }

    inner class DateHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_date_title)
        private val countView = itemView.findViewById<TextView>(R.id.tv_date_count)

        fun bind(item: AlbumItem.DateHeader) {
            titleView.text = item.title
            // The count string is formatted with the photo count first, then the diary count.
            countView.text = itemView.context.getString(
                R.string.album_day_count,
                item.photoCount,
                item.diaryCount
            )
        }
    }

    inner class PhotoCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card = itemView.findViewById<MaterialCardView>(R.id.card_editorial_photo)
        private val photoView = itemView.findViewById<ImageView>(R.id.iv_editorial_photo)
        private val badgeView = itemView.findViewById<ImageView>(R.id.iv_selection_badge)
        private val dateView = itemView.findViewById<TextView>(R.id.tv_editorial_date)
        private val captionView = itemView.findViewById<TextView>(R.id.tv_editorial_caption)

        fun bind(photo: PhotoItem) {
            val context = itemView.context
            // Rotation is reset to 0 on every bind, so a recycled view never keeps a rotation set
            // earlier.
            card.rotation = 0f
            // A blank path cancels a pending load and clears the image, so a recycled card does not
            // keep showing the previous photo.
            if (photo.displayPath.isBlank()) {
                photoView.dispose()
                photoView.setImageDrawable(null)
            } else {
                val request = ImageRequest.Builder(photoView.context)
                    .data(photo.displayPath)
                    .target(photoView)
                    .crossfade(true)
                    .build()
                // Coil loads asynchronously into photoView, with a crossfade once the image
                // arrives.
                Coil.imageLoader(photoView.context).enqueue(request)
            }
            dateView.text = DateUtils.dateTimeText(photo.timestamp)
            // A blank caption is replaced by a localized placeholder text.
            captionView.text = photo.caption.ifBlank { context.getString(R.string.album_editorial_no_caption) }

            val selected = photo.id in selectedPhotoIds
            if (isBatchMode) {
                badgeView.visibility = View.VISIBLE
                badgeView.setImageResource(
                    if (selected) R.drawable.ic_status_done else R.drawable.ic_status_todo
                )
                badgeView.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        if (selected) R.color.brand_primary else R.color.text_tertiary
                    )
                )
                card.strokeWidth = context.resources.getDimensionPixelSize(
                    if (selected) R.dimen.spacing_xs else R.dimen.spacing_xxs
                )
                card.strokeColor = ContextCompat.getColor(
                    context,
                    if (selected) R.color.brand_primary else R.color.hairline_divider
                )
            } else {
                // Outside batch mode the badge is hidden and the stroke returns to the plain
                // hairline style.
                badgeView.visibility = View.GONE
                card.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.spacing_xxs)
                card.strokeColor = ContextCompat.getColor(context, R.color.hairline_divider)
            }

            // Listeners are set again on each bind, so they capture the current photo, and they
            // read isBatchMode at click time rather than bind time.
            itemView.setOnClickListener {
                if (isBatchMode) {
                    togglePhotoSelection(photo.id)
                } else {
                    onPhotoClick(photo)
                }
            }
            // A long press starts batch mode with this photo selected, or toggles it if batch mode
            // is already on; returning true consumes the event so no click follows.
            itemView.setOnLongClickListener {
                if (!isBatchMode) {
                    enterBatchMode(photo.id)
                } else {
                    togglePhotoSelection(photo.id)
                }
                true
            }
        }
    }

    inner class DiaryCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_diary_title)
        private val contentView = itemView.findViewById<TextView>(R.id.tv_diary_content)
        private val timeView = itemView.findViewById<TextView>(R.id.tv_diary_time)
        private val coverView = itemView.findViewById<ImageView>(R.id.iv_diary_cover)

        fun bind(record: BabyRecord) {
            // The localized diary label is passed to displayTitle along with the record.
            titleView.text = record.displayTitle(itemView.context.getString(RecordType.DIARY.labelRes))
            contentView.text = record.content
            timeView.text = DateUtils.timeText(record.timestamp)
            val coverPath = record.firstMedia
            // A blank first media hides the cover; the other branch sets it visible again, because
            // a recycled holder may have hidden it.
            if (coverPath.isBlank()) {
                coverView.visibility = View.GONE
            } else {
                coverView.visibility = View.VISIBLE
                val request = ImageRequest.Builder(coverView.context)
                    .data(coverPath)
                    .target(coverView)
                    .crossfade(true)
                    .build()
                Coil.imageLoader(coverView.context).enqueue(request)
            }
            // A diary tap always goes to onDiaryClick, whatever the batch state.
            itemView.setOnClickListener { onDiaryClick(record) }
        }
    }

    // Wraps each row kind so getItemViewType and onBindViewHolder can match on cells exhaustively.
    sealed class StoryCell {
        data class DateHeader(val header: AlbumItem.DateHeader) : StoryCell()
        data class PhotoCard(val photo: PhotoItem) : StoryCell()
        data class DiaryCard(val record: BabyRecord) : StoryCell()
    }
}
