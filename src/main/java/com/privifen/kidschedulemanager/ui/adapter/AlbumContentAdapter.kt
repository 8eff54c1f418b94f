/*
 * Rows of photo thumbnails for an album's detail screen. Tapping a photo or long-pressing it
 * reports that photo.
 */
package com.privifen.kidschedulemanager.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.PhotoItem
import com.privifen.kidschedulemanager.util.DateUtils

/**
 * Uses a single view type: each adapter position is one PhotoRow, and its photo cells are built
 * while binding, not when the holder is created.
 */
class AlbumContentAdapter(
    private val onPhotoClick: (PhotoItem) -> Unit,
    private val onPhotoMoreClick: (PhotoItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rows: List<AlbumItem.PhotoRow> = emptyList()

    /** Only photo rows are shown here. */
    fun submit(items: List<AlbumItem>) {
        // Headers and diary cards are dropped, so positions count photo rows only; for example,
        // [header, row, row, card] gives an item count of 2.
        rows = items.filterIsInstance<AlbumItem.PhotoRow>()
        // Any submit redraws every row, even if nothing changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * The holder keeps no view references, so binding looks up the row container each time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_photo_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView.findViewById<LinearLayout>(R.id.ll_photo_row)
        // A recycled holder still holds the previous row's cells; without clearing them, cells
        // from earlier binds would pile up.
        row.removeAllViews()
        rows[position].photos.forEach { photo ->
            val cell = LayoutInflater.from(row.context).inflate(R.layout.item_photo_grid, row, false)
            cell.findViewById<ImageView>(R.id.iv_photo).load(photo.displayPath) { placeholder(R.color.album_placeholder) }
            cell.findViewById<TextView>(R.id.tv_photo_time).text = DateUtils.dateTimeText(photo.timestamp)
            cell.setOnClickListener { onPhotoClick(photo) }
            // Returning true consumes the long press, so a tap is not also reported after it.
            cell.setOnLongClickListener { onPhotoMoreClick(photo); true }
            row.addView(cell)
        }
    }
}
