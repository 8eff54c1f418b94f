/*
 * Checks the records tab of the main screen in both modes, list and album. Each test signs in
 * against its own stub server before it runs. The openTab helper then opens the tab and waits for
 * the record sync to succeed. The first test marks a stored record as a favourite and deletes it
 * through its long-press menu, checking both local and server copies. The second creates an album,
 * uploads a photo into it and edits the caption. It then checks the album grid's span sizes in
 * both view modes and batch-deletes the photo. RecyclerView rows are read only after a forced
 * measure and layout, so their bound text can be collected.
 */
package com.privifen.kidschedulemanager.ui.record

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.privifen.kidschedulemanager.App
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.waitFor
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.remote.ImageUploader
import com.privifen.kidschedulemanager.data.repository.AlbumRepository
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import com.privifen.kidschedulemanager.net.http.NetworkManager
import com.privifen.kidschedulemanager.signIn
import com.privifen.kidschedulemanager.ui.album.AlbumPhotoDetailActivity
import com.privifen.kidschedulemanager.ui.main.MainActivity
import com.privifen.kidschedulemanager.ui.widget.SegmentedControlView
import com.privifen.kidschedulemanager.util.UserPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.ApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordsTabTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = ApiServer().start()

    @Before
    fun signInAtTheServer() {
        NetworkManager.init(app, server.baseUrl, false)
        UserPrefs.save("u", "13800001234", runBlocking { signIn(server, "13800001234") }, "n")
    }

    @After
    fun stopServer() {
        UserPrefs.clear()
        server.stop()
    }

    private fun openTab(album: Boolean): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_record).performClick()
        // In album mode the second segment of the records mode control is tapped. The wait for the
        // RECORD sync applies in both modes.
        if (album) (main.findViewById<SegmentedControlView>(R.id.segment_records_mode)).getChildAt(1).performClick()
        waitFor { SyncCoordinator.stateOf(SyncCoordinator.SyncScope.RECORD).value == SyncCoordinator.SyncState.SUCCESS }
        return main
    }

    private fun RecyclerView.texts(): List<String> {
        // The view is laid out in a fixed 1000 by 4000 box so the adapter binds child views before
        // their text is read.
        measure(0, 0); layout(0, 0, 1000, 4000)
        return (0 until childCount).flatMap { i -> (getChildAt(i) as? ViewGroup)?.let { allTexts(it) }.orEmpty() }
    }

    /**
     * Collects TextView text depth first through nested groups. The ★ prefix check depends on this
     * reading of each row's text.
     */
    private fun allTexts(group: ViewGroup): List<String> = (0 until group.childCount).flatMap { i ->
        when (val child = group.getChildAt(i)) {
            is ViewGroup -> allTexts(child)
            is TextView -> listOf(child.text.toString())
            else -> emptyList()
        }
    }

    @Test
    fun aStoredRecordIsListedAndCanBeDeletedFromItsMenu() {
        runBlocking { RecordRepository.save(BabyRecord(type = RecordType.DIARY, timestamp = System.currentTimeMillis(), title = "第一次翻身")) }
        val main = openTab(album = false)
        val list = main.findViewById<RecyclerView>(R.id.rv_records)
        assertTrue("第一次翻身" in list.texts())

        // The row is looked up again on each call, after the list has been rebound. The match uses
        // endsWith because a favourite's text gains a ★ prefix.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .first { v -> (v as? ViewGroup)?.let { group -> allTexts(group).any { it.endsWith("第一次翻身") } } == true }
        row().performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        waitFor { RecordRepository.all().single().favorite }
        assertTrue("★ 第一次翻身" in list.texts())

        row().performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { RecordRepository.all().isEmpty() }
        assertTrue(RecordRepository.all().isEmpty())
        // The delete must also remove the record from the server's records for this phone.
        assertTrue(server.items("13800001234", "records").isEmpty())
    }

    @Test
    fun anAlbumMadeInTheTabTakesAnUploadedPhotoThatCanBeDeleted() {
        val main = openTab(album = true)
        main.findViewById<View>(R.id.btn_add_album).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The add-album dialog's text box is found by searching its window's view tree for the
        // first EditText.
        allEdit(dialog.window!!.decorView as ViewGroup).setText("周末出游")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { AlbumRepository.allAlbums().any { it.title == "周末出游" } }
        val album = AlbumRepository.allAlbums().first { it.title == "周末出游" }

        val image = File(app.cacheDir, "p.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The image goes through ImageUploader to the stub server. getOrThrow fails the test at
        // once if the upload result is a failure.
        val url = runBlocking { ImageUploader.upload(app, Uri.fromFile(image), null) }.getOrThrow()
        val photo = com.privifen.kidschedulemanager.data.model.PhotoItem("p1", "", "", System.currentTimeMillis(), "", url)
        runBlocking {
            AlbumRepository.addPhoto(photo)
            // The photo is stored first and then attached, and the album's photoIds must list only
            // p1.
            AlbumRepository.attachPhotoToAlbum(photo, album.id)
        }
        assertEquals(listOf("p1"), AlbumRepository.findAlbumById(album.id)!!.photoIds)

        val detail = Robolectric.buildActivity(AlbumPhotoDetailActivity::class.java,
            AlbumPhotoDetailActivity.createIntent(app, "p1")).setup().get()
        detail.findViewById<EditText>(R.id.et_caption).setText("海边")
        detail.findViewById<View>(R.id.btn_save_caption).performClick()
        // Saving the caption completes asynchronously, so the test polls until the stored photo
        // has the new caption.
        waitFor { AlbumRepository.findPhotoById("p1")?.caption == "海边" }
        assertEquals("海边", AlbumRepository.findPhotoById("p1")?.caption)

        shadowOf(Looper.getMainLooper()).idle()
        val content = main.findViewById<RecyclerView>(R.id.rv_album_content)
        content.measure(0, 0); content.layout(0, 0, 1000, 4000)
        val spans = (content.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanSizeLookup
        // Before the view toggle, adapter position 0 spans 2 columns and position 1 spans 1. After
        // the toggle, position 1 spans 2, as the next assert checks.
        assertEquals(listOf(2, 1), listOf(spans.getSpanSize(0), spans.getSpanSize(1)))
        main.findViewById<View>(R.id.btn_view_toggle).performClick()
        assertEquals(2, spans.getSpanSize(1))
        // The toggle's redraw is posted, so the looper is drained and the list laid out again
        // before a holder is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        content.measure(0, 0); content.layout(0, 0, 1000, 4000)
        // Long-pressing the item at position 1 marks it for the batch delete that follows.
        content.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        main.findViewById<View>(R.id.btn_batch_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { AlbumRepository.allPhotos().isEmpty() }
        assertTrue(AlbumRepository.allPhotos().isEmpty())
        runBlocking { AlbumRepository.refresh() }
        // After a refresh, the album must no longer list the deleted photo.
        assertEquals(emptyList<String>(), AlbumRepository.findAlbumById(album.id)!!.photoIds)
    }

    /**
     * Returns the first EditText found depth first. runCatching turns a subtree with no match into
     * null, because firstNotNullOf throws NoSuchElementException there. At the top level it still
     * throws if the dialog has no EditText.
     */
    private fun allEdit(group: ViewGroup): EditText = (0 until group.childCount).map { group.getChildAt(it) }.firstNotNullOf {
        it as? EditText ?: (it as? ViewGroup)?.let { g -> runCatching { allEdit(g) }.getOrNull() }
    }
}
