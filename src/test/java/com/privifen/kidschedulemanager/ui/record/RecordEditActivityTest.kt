/*
 * Covers the two-step record editor. The first test, signed in, saves a feed record and reopens it
 * with its fields filled. It then edits it, adds media through an activity result, and deletes it.
 * The second test, signed out, must show a dialog and store nothing. The open helper builds the
 * activity from RecordEditActivity.createIntent and binds its layout from the content view, so the
 * tests can reach the wizard's fields. Each test instance starts its own stub server, and the
 * method marked @After clears the session and stops it.
 */
package com.privifen.kidschedulemanager.ui.record

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.privifen.kidschedulemanager.App
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.databinding.ActivityRecordEditBinding
import com.privifen.kidschedulemanager.net.http.NetworkManager
import com.privifen.kidschedulemanager.signIn
import com.privifen.kidschedulemanager.waitFor
import com.privifen.kidschedulemanager.ui.widget.FieldInputView
import com.privifen.kidschedulemanager.util.UserPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class RecordEditActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = ApiServer().start()

    @After
    fun stopServer() {
        UserPrefs.clear()
        server.stop()
    }

    /**
     * A null id opens a blank editor for the given type, and a record id opens that record for
     * editing. The binding comes from the content view's first child.
     */
    private fun open(type: RecordType, id: String? = null): Pair<RecordEditActivity, ActivityRecordEditBinding> {
        val activity = Robolectric.buildActivity(RecordEditActivity::class.java,
            RecordEditActivity.createIntent(app, type, id)).setup().get()
        return activity to ActivityRecordEditBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Returns child i of the type-specific field container. Each child used this way must be a
     * FieldInputView.
     */
    private fun LinearLayout.field(i: Int) = getChildAt(i) as FieldInputView

    @Test
    fun aFeedRecordIsSavedWithItsFieldsThenEditedAndDeleted() {
        NetworkManager.init(app, server.baseUrl, false)
        UserPrefs.save("u", "13800001234", runBlocking { signIn(server, "13800001234") }, "n")
        val (activity, binding) = open(RecordType.FEED)
        // The value typed into type field 1 reads back as the record's M_AMOUNT metric, 120f, as
        // asserted below.
        binding.llTypeFields.field(1).setFieldValue("120")
        // The first Next tap moves to the step with the title, mood and tags. The second Next tap,
        // below, saves the record.
        binding.btnWizardNext.performClick()
        binding.fieldTitle.setFieldValue("夜奶")
        (binding.moodSelector.getChildAt(0)).performClick()
        binding.chipGroupTags.getChildAt(0).performClick()
        binding.btnWizardNext.performClick()
        // Saving finishes the activity asynchronously, so the repository is read only after the
        // activity is finishing.
        waitFor { activity.isFinishing }
        val record = RecordRepository.all().single()
        assertEquals(120f, record.metric(BabyRecord.M_AMOUNT))
        assertEquals("夜奶", record.title)
        assertEquals(1, record.tags.size)
        assertTrue(record.mood != null)

        val (editor, editBinding) = open(RecordType.FEED, record.id)
        // The stored record fills the form through work posted to the main looper, so the looper
        // is drained before the fields are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("120", editBinding.llTypeFields.field(1).getFieldValue())
        assertEquals("夜奶", editBinding.fieldTitle.getFieldValue())
        editBinding.fieldTitle.setFieldValue("")
        editBinding.moodSelector.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing another mood must leave the cleared title empty, not refill it from the stored
        // record.
        assertEquals("", editBinding.fieldTitle.getFieldValue())

        // A three-byte file in the cache directory stands in for a picked image, passed as a file
        // Uri.
        val image = Uri.fromFile(File(app.cacheDir, "p.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        repeat(2) {
            editBinding.btnAddMedia.performClick()
            // Each tap on add media starts an activity for result. The test answers it with
            // RESULT_OK and the image Uri as that result's data.
            val picker = shadowOf(editor).nextStartedActivityForResult.intent
            shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image))
        }
        // The two picked items reach the media list asynchronously. Adding the same Uri twice
        // still yields two entries.
        waitFor { editBinding.rvMedia.adapter!!.itemCount == 2 }
        assertEquals(2, editBinding.rvMedia.adapter!!.itemCount)
        editBinding.ivDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete asks for confirmation. Only after its positive button does the editor finish,
        // with the record gone from the repository.
        waitFor { editor.isFinishing }
        assertTrue(RecordRepository.all().isEmpty())
    }

    @Test
    fun savingSignedOutAsksToSignInAndStoresNothing() {
        // No sign-in is done and no server is set up here, so the save runs signed out.
        val (_, binding) = open(RecordType.DIARY)
        binding.btnWizardNext.performClick()
        binding.fieldTitle.setFieldValue("第一次笑")
        binding.btnWizardNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The save shows a dialog, and the record list stays empty.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(RecordRepository.all().isEmpty())
    }
}
