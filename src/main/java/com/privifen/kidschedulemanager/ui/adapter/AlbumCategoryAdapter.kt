/*
 * Horizontal list of albums: title, photo count and up to three cover thumbnails. Tapping an
 * album reports it.
 */
package com.privifen.kidschedulemanager.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.AlbumCategory
import com.privifen.kidschedulemanager.data.repository.AlbumRepository
import com.privifen.kidschedulemanager.databinding.ItemAlbumCategoryBinding

class AlbumCategoryAdapter(
    private val onAlbumClick: (AlbumCategory) -> Unit
) : RecyclerView.Adapter<AlbumCategoryAdapter.AlbumHolder>() {

    /**
     * Replaced whole by submit; nothing here edits the list in place.
     */
    private var albums: List<AlbumCategory> = emptyList()

    fun submit(newAlbums: List<AlbumCategory>) {
        albums = newAlbums
        // Rebinds every row, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = albums.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder =
        AlbumHolder(ItemAlbumCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
        val album = albums[position]
        val binding = holder.binding
        binding.tvTitle.text = album.title
        // Counts every id in the album, including ids that no longer match a photo.
        binding.tvCount.text = binding.root.context.getString(R.string.album_photo_count, album.photoIds.size)
        // Holders are recycled, so the previous album's thumbnails must be removed or they would
        // pile up.
        binding.llCovers.removeAllViews()
        val size = binding.root.resources.getDimensionPixelSize(R.dimen.album_category_cover_item)
        // Ids with no matching photo are dropped before take(3), so up to three covers still show
        // when some ids are stale.
        album.photoIds.mapNotNull { AlbumRepository.findPhotoById(it) }.take(3).forEach { photo ->
            binding.llCovers.addView(ImageView(binding.root.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Square thumbnails sized by album_category_cover_item, spaced by album_grid_gap.
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = binding.root.resources.getDimensionPixelSize(R.dimen.album_grid_gap) }
                // Coil shows the placeholder colour until the image loads.
                load(photo.displayPath) { placeholder(R.color.album_placeholder) }
            })
        }
        // Set on every bind so the listener reports the album now bound to this recycled row.
        binding.root.setOnClickListener { onAlbumClick(album) }
    }

    class AlbumHolder(val binding: ItemAlbumCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
