/*
 * Shows one album's photos for the album id passed in the launch intent. It lets the user upload a
 * new image into that album or attach an existing photo to it, and it deletes non-system albums
 * after a confirmation. onCreate closes the screen when the id matches no album, wires the views
 * and buttons, then renders once and again on every emission of AlbumRepository's albums and
 * photos flows while started. The actions here never call render themselves: they write through
 * AlbumRepository and leave the flows to refresh the list. Every album and photo lookup uses
 * albumId, which onCreate sets before anything else reads it.
 */
package com.privifen.kidschedulemanager.ui.album

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.AlbumCategory
import com.privifen.kidschedulemanager.data.model.PhotoItem
import com.privifen.kidschedulemanager.data.remote.ImageUploader
import com.privifen.kidschedulemanager.data.repository.AlbumRepository
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.ui.adapter.AlbumContentAdapter
import com.privifen.kidschedulemanager.ui.adapter.AlbumItem
import com.privifen.kidschedulemanager.ui.widget.ContentEmptyPanel
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.SystemBars
import kotlinx.coroutines.launch
import java.util.UUID

class AlbumDetailActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_ALBUM_ID = "extra_album_id"

        /**
         * Builds the intent shape that onCreate expects, with the album id stored under
         * EXTRA_ALBUM_ID.
         */
        fun createIntent(context: Context, albumId: String): Intent {
            return Intent(context, AlbumDetailActivity::class.java).putExtra(EXTRA_ALBUM_ID, albumId)
        }
    }

    private lateinit var titleView: TextView
    private lateinit var deleteButton: TextView
    private lateinit var promoTitleView: TextView
    private lateinit var promoSubtitleView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var adapter: AlbumContentAdapter
    /**
     * Set once in onCreate from the intent extra, where a missing extra becomes an empty string.
     */
    private var albumId: String = ""

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. A cancelled pick delivers null and nothing happens.
     */
    private val photoPicker = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri ->
        if (uri != null) uploadAndAttach(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_album_detail)

        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true, applyBottom = true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        albumId = intent.getStringExtra(EXTRA_ALBUM_ID).orEmpty()
        // The album is checked before any lateinit view is assigned. On this early return, render
        // and the button handlers are never set up, so they never see unassigned views.
        if (AlbumRepository.findAlbumById(albumId) == null) {
            finish()
            return
        }

        titleView = findViewById(R.id.tv_title)
        deleteButton = findViewById(R.id.btn_delete_album)
        val tabPromoCard = findViewById<View>(R.id.tab_promo_card)
        // The card's image is set once here; render only updates its title and subtitle.
        tabPromoCard.findViewById<ImageView>(R.id.iv_promo_image).setImageResource(R.drawable.img_tab_promo_album)
        promoTitleView = tabPromoCard.findViewById(R.id.tv_promo_title)
        promoSubtitleView = tabPromoCard.findViewById(R.id.tv_promo_subtitle)
        recyclerView = findViewById(R.id.rv_album_photos)
        emptyView = findViewById(R.id.ll_empty)
        // Both callbacks open the same photo detail screen with the tapped photo's id.
        adapter = AlbumContentAdapter(
            onPhotoClick = { photo -> startActivity(AlbumPhotoDetailActivity.createIntent(this, photo.id)) },
            onPhotoMoreClick = { photo -> startActivity(AlbumPhotoDetailActivity.createIntent(this, photo.id)) },
        )
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false

        findViewById<View>(R.id.btn_upload_to_album).setOnClickListener {
            // OpenDocument limits the picker to image MIME types, and the chosen uri goes to the
            // photoPicker callback.
            photoPicker.launch(arrayOf("image/*"))
        }
        findViewById<View>(R.id.btn_pick_existing).setOnClickListener {
            pickFromLibrary()
        }
        deleteButton.setOnClickListener {
            // The album is looked up again at tap time, so a tap after the album has vanished does
            // nothing.
            val category = AlbumRepository.findAlbumById(albumId) ?: return@setOnClickListener
            confirmDeleteAlbum(category)
        }

        // Re-render whenever albums or photos change while the screen is started.
        lifecycleScope.launch {
            // Each flow is collected in its own child coroutine so both run at once.
            // repeatOnLifecycle cancels them when the screen stops and relaunches them when it
            // starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { AlbumRepository.albums.collect { render() } }
                launch { AlbumRepository.photos.collect { render() } }
            }
        }
        // Renders right away so the screen is filled without waiting for a flow emission.
        render()
    }

    private fun render() {
        // Returns without changes if the album is gone, for example after a successful delete and
        // before finish takes effect.
        val category = AlbumRepository.findAlbumById(albumId) ?: return
        titleView.text = category.title
        promoTitleView.text = category.title
        // The count comes from photoIds, so it includes ids with no matching photo and can exceed
        // the number of photos shown.
        promoSubtitleView.text = getString(R.string.album_photo_count, category.photoIds.size)
        // System albums cannot be deleted from here, so their delete button is hidden.
        deleteButton.visibility = if (category.isSystem) View.GONE else View.VISIBLE

        val photosById = AlbumRepository.allPhotos().associateBy { it.id }
        // Ids with no stored photo are dropped, and the remaining photos are ordered newest first.
        val photos = category.photoIds.mapNotNull { photosById[it] }.sortedByDescending { it.timestamp }

        if (photos.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            ContentEmptyPanel.bind(
                emptyView,
                ContentEmptyPanel.Content(
                    iconRes = R.drawable.img_icon_empty_album,
                    title = getString(R.string.album_detail_empty_title),
                    hint = getString(R.string.album_detail_empty_hint),
                    null,
                    false,
                ),
            )
            // Clears the adapter so stale rows do not reappear when the list is shown again.
            adapter.submit(emptyList())
            return
        }

        emptyView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        // Groups photos into rows of three; for example, 7 photos give rows of 3, 3 and 1.
        val rows = photos.chunked(3).map { AlbumItem.PhotoRow(it) }
        adapter.submit(rows)
    }

    private fun uploadAndAttach(uri: Uri) {
        lifecycleScope.launch {
            // A blank baby id is passed to the uploader as null, but the new PhotoItem still
            // stores the id as read.
            val babyId = BabyRepository.currentId()
            val uploadResult = ImageUploader.upload(
                this@AlbumDetailActivity,
                uri,
                babyId.takeIf { it.isNotBlank() },
            )
            // Only on a successful upload is a photo created, with an empty localPath and the
            // returned url. It is added to the repository first and then attached to this album;
            // the success toast waits for the attach.
            uploadResult
                .onSuccess { url ->
                    val photo = PhotoItem(
                        id = UUID.randomUUID().toString(),
                        babyId = babyId,
                        caption = "",
                        timestamp = System.currentTimeMillis(),
                        localPath = "",
                        remoteUrl = url,
                    )
                    AlbumRepository.addPhoto(photo)
                    AlbumRepository.attachPhotoToAlbum(photo, albumId)
                        .onSuccess {
                            Toast.makeText(this@AlbumDetailActivity, R.string.album_upload_success, Toast.LENGTH_SHORT).show()
                        }
                        .onFailure {
                            Toast.makeText(this@AlbumDetailActivity, R.string.album_upload_failed, Toast.LENGTH_SHORT).show()
                        }
                }
                .onFailure {
                    Toast.makeText(this@AlbumDetailActivity, R.string.album_upload_failed, Toast.LENGTH_SHORT).show()
                }
        }
    }

    private fun pickFromLibrary() {
        val category = AlbumRepository.findAlbumById(albumId) ?: return
        // Only photos not already in this album are offered; if none remain, a toast is shown
        // instead of the dialog.
        val candidates = AlbumRepository.allPhotos().filter { it.id !in category.photoIds }
        if (candidates.isEmpty()) {
            Toast.makeText(this, R.string.album_detail_no_more_existing, Toast.LENGTH_SHORT).show()
            return
        }
        // Each label is the photo's date-time text, followed by " · " and the caption when the
        // caption is not blank. Labels keep the order of candidates, so the dialog's which index
        // picks the matching photo.
        val labels = candidates.map { photo ->
            buildString {
                append(DateUtils.dateTimeText(photo.timestamp))
                if (photo.caption.isNotBlank()) append(" · ").append(photo.caption)
            }
        }.toTypedArray()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.album_detail_pick_existing)
            .setItems(labels) { _, which ->
                val photo = candidates[which]
                lifecycleScope.launch {
                    // A failed attach shows nothing here. The toast uses the album title captured
                    // when the dialog was built.
                    AlbumRepository.attachPhotoToAlbum(photo, albumId).onSuccess {
                        Toast.makeText(
                            this@AlbumDetailActivity,
                            getString(R.string.album_photo_added_to_album, category.title),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * Asks for confirmation before deleting. A successful delete closes the screen, while a
     * failure shows a toast and leaves the screen open.
     */
    private fun confirmDeleteAlbum(category: AlbumCategory) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.common_delete)
            .setMessage(getString(R.string.album_delete_hint, category.title))
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                lifecycleScope.launch {
                    AlbumRepository.deleteAlbum(category.id)
                        .onSuccess { finish() }
                        .onFailure {
                            Toast.makeText(this@AlbumDetailActivity, R.string.album_delete_failed, Toast.LENGTH_SHORT).show()
                        }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}
