/*
 * Checks the milestone library on its first and second tabs. Marking a preset row achieved must
 * store exactly that title and hide the action button on the row shown at index 1. Editing the
 * stored milestone from the second tab must rename it in place: there must still be one milestone,
 * and its row must show the new title. The screen's rows are found as children of one content
 * container, matched by the ids they contain.
 */
package com.privifen.kidschedulemanager.ui.milestone

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.repository.MilestoneRepository
import com.privifen.kidschedulemanager.ui.widget.FieldInputView
import com.privifen.kidschedulemanager.ui.widget.SegmentedControlView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MilestoneLibraryActivityTest {
    @Test
    fun aPresetMarkedAchievedIsListedAndItsTitleCanBeEdited() {
        val activity = Robolectric.buildActivity(MilestoneLibraryActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(R.id.ll_content)
        // Rows are the container's children that carry an action button. Children without one are
        // skipped, so the first such child is the first preset row.
        val firstRow = (0 until content.childCount).map { content.getChildAt(it) }.first { it.findViewById<View>(R.id.btn_action) != null }
        val title = firstRow.findViewById<TextView>(R.id.tv_title).text.toString()
        firstRow.findViewById<View>(R.id.btn_action).performClick()
        // The repository must hold exactly one milestone, whose title matches the row that was
        // tapped.
        assertEquals(listOf(title), MilestoneRepository.all().map { it.title })
        // After the tap, the row now at index 1 has its action button set to GONE.
        assertEquals(View.GONE, content.getChildAt(1).findViewById<View>(R.id.btn_action).visibility)

        // Taps the second segment of the tab control, which lists stored milestones, so row 0 here
        // is the one just added.
        activity.findViewById<SegmentedControlView>(R.id.segment_tab).getChildAt(1).performClick()
        content.getChildAt(0).findViewById<View>(R.id.btn_action).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<FieldInputView>(R.id.field_title)!!.setFieldValue("第一次抬头看妈妈")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Saving from the dialog updates the list through work posted to the main looper, so it is
        // drained before the row text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires that the edit replaced the title and did not add a second milestone.
        assertEquals("第一次抬头看妈妈", MilestoneRepository.all().single().title)
        assertEquals("第一次抬头看妈妈", content.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
