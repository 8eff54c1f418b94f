/*
 * Horizontal thumbnails of a record's attached images (local paths or uploaded URLs), each with a
 * remove button that reports its position.
 */
package com.privifen.kidschedulemanager.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.privifen.kidschedulemanager.R

/**
 * onRemove gets the adapter position of the tapped item, not its path; the caller must map that
 * index back to its own list.
 */
class RecordMediaAdapter(
    private val onRemove: (Int) -> Unit
) : RecyclerView.Adapter<RecordMediaAdapter.MediaHolder>() {

    private var paths: List<String> = emptyList()

    fun submit(newPaths: List<String>) {
        // List equality compares contents, so submitting an equal list does not redraw anything.
        if (newPaths == paths) return
        paths = newPaths
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder =
        MediaHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_record_media, parent, false))

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        // Coil loads local paths and URLs through the same call, with a placeholder colour shown
        // until the image arrives.
        holder.image.load(paths[position]) { placeholder(R.color.album_placeholder) }
        holder.remove.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, so it stays
            // correct after earlier items are removed. NO_POSITION, seen while the holder is
            // detached or an update is pending, is ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onRemove(index)
        }
    }

    /**
     * Keeps the image and remove views so binding does not search for them again.
     */
    class MediaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_media)
        val remove: View = itemView.findViewById(R.id.btn_remove_media)
    }
}
