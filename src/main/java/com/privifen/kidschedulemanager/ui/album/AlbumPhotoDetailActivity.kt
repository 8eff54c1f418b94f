/*
 * Shows one album photo, found by an id passed in the launching intent, and lets the user edit its
 * caption, attach it to an album or delete it. onCreate looks the photo up through AlbumRepository
 * and closes the screen when nothing matches; only after that are the views bound and the buttons
 * wired. Each action reads currentPhoto, runs its repository call in lifecycleScope and shows a
 * toast on success. saveCaption also swaps in the edited copy, so later actions use the new
 * caption.
 */
package com.privifen.kidschedulemanager.ui.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.PhotoItem
import com.privifen.kidschedulemanager.data.repository.AlbumRepository
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.SystemBars

import kotlinx.coroutines.launch

class AlbumPhotoDetailActivity : AppCompatActivity() {
    private var photoId: String = ""
    /**
     * Stays null until onCreate finds the photo; every action returns early while it is null.
     */
    private var currentPhoto: PhotoItem? = null
    private lateinit var previewView: ImageView
    private lateinit var timeView: TextView
    private lateinit var captionInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_album_photo_detail)
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        photoId = intent.getStringExtra(EXTRA_PHOTO_ID).orEmpty()
        val photo = AlbumRepository.findPhotoById(photoId)
        // Finishing here happens before the lateinit views are assigned and before any listener is
        // set, so nothing on this path reads them.
        if (photo == null) {
            finish()
            return
        }
        currentPhoto = photo

        previewView = findViewById(R.id.iv_photo_preview)
        timeView = findViewById(R.id.tv_photo_time)
        captionInput = findViewById(R.id.et_caption)

        bindPhoto(photo)

        findViewById<View>(R.id.btn_save_caption).setOnClickListener { saveCaption() }
        findViewById<View>(R.id.btn_add_to_album).setOnClickListener { pickTargetAlbum() }
        findViewById<View>(R.id.btn_delete_photo).setOnClickListener { confirmDelete() }
    }

    private fun bindPhoto(photo: PhotoItem) {
        val source = photo.displayPath
        // A blank path skips loading, and the image view keeps whatever the layout shows.
        if (source.isNotBlank()) {
            previewView.load(source) {
                crossfade(true)
            }
        }
        timeView.text = DateUtils.dateTimeText(photo.timestamp)
        captionInput.setText(photo.caption)
    }

    private fun saveCaption() {
        val photo = currentPhoto ?: return
        // Null or whitespace-only input becomes an empty caption, so saving can clear the caption.
        val newCaption = captionInput.text?.toString()?.trim().orEmpty()

        lifecycleScope.launch {
            // copy keeps every other field of the photo captured when the button was tapped and
            // changes only the caption.
            val updated = photo.copy(caption = newCaption)
            val result = AlbumRepository.updatePhoto(updated)
            // On failure nothing is shown and currentPhoto keeps the old caption, while the input
            // still shows the new text.
            if (result.isSuccess) {
                currentPhoto = updated
                Toast.makeText(
                    this@AlbumPhotoDetailActivity,
                    R.string.album_photo_caption_saved,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun pickTargetAlbum() {
        val photo = currentPhoto ?: return
        val candidates = AlbumRepository.allAlbums()
        // With no albums the method returns silently and no dialog is shown.
        if (candidates.isEmpty()) return

        // Titles keep the order of candidates, so the index the dialog passes back selects the
        // matching album.
        val names = candidates.map { it.title }.toTypedArray()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.album_photo_add_to_album)
            .setItems(names) { _, which ->
                val target = candidates[which]
                lifecycleScope.launch {
                    // Uses the photo captured when the dialog opened, not a later value of
                    // currentPhoto.
                    val result = AlbumRepository.attachPhotoToAlbum(photo, target.id)
                    if (result.isSuccess) {
                        Toast.makeText(
                            this@AlbumPhotoDetailActivity,
                            getString(R.string.album_photo_added_to_album, target.title),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun confirmDelete() {
        val photo = currentPhoto ?: return
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.album_delete_photo)
            .setMessage(R.string.album_delete_photo_hint)
            .setPositiveButton(R.string.common_delete) { _, _ ->
                lifecycleScope.launch {
                    val result = AlbumRepository.deletePhoto(photo.id)
                    if (result.isSuccess) {
                        Toast.makeText(
                            this@AlbumPhotoDetailActivity,
                            R.string.album_photo_deleted,
                            Toast.LENGTH_SHORT
                        ).show()
                        // The screen closes only after a successful delete; on failure it stays
                        // open.
                        finish()
                    }
                    // This is a separate check rather than an else, and it shows the failure toast
                    // only when the result carries an exception.
                    if (result.exceptionOrNull() != null) {
                        Toast.makeText(
                            this@AlbumPhotoDetailActivity,
                            R.string.album_delete_photo_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    companion object {
        private const val EXTRA_PHOTO_ID = "extra_photo_id"

        /**
         * Stores the id under the same extra key that onCreate reads back.
         */
        fun createIntent(context: Context, photoId: String): Intent =
            Intent(context, AlbumPhotoDetailActivity::class.java)
                .putExtra(EXTRA_PHOTO_ID, photoId)
    }
}
