package com.privifen.kidschedulemanager.ui.home

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.appbar.MaterialToolbar
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.repository.DailyChecklistRepository
import com.privifen.kidschedulemanager.data.repository.WeekPageRepository
import com.privifen.kidschedulemanager.ui.main.MainActivity
import com.privifen.kidschedulemanager.ui.record.RecordEditActivity
import com.privifen.kidschedulemanager.ui.record.RecordsFragment
import com.privifen.kidschedulemanager.ui.week.WeekEditActivity
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.UserPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun startedClass(activity: MainActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun tickingAChecklistItemIsKept() {
        val main = openMain()
        main.findViewById<LinearLayout>(R.id.ll_checklist).getChildAt(1).findViewById<CheckBox>(R.id.cb_item).performClick()
        idle()
        assertTrue(DailyChecklistRepository.checked.value[1])
    }

    @Test
    fun aQuickRecordOpensTheEditorForItsTypeOnceSignedIn() {
        UserPrefs.save("u", "13800001234", "t", "n")
        val main = openMain()
        val grid = main.findViewById<RecyclerView>(R.id.quick_grid)
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RecordEditActivity::class.java.name, intent.component?.className)
        assertEquals("FEED", intent.getStringExtra(RecordEditActivity.EXTRA_TYPE))
    }

    @Test
    fun theTodaySummaryOpensTheRecordsTabAndTheCardsOpenTheirScreens() {
        val main = openMain()
        main.findViewById<View>(R.id.btn_open_assessment).performClick()
        assertEquals("com.privifen.kidschedulemanager.ui.assessment.DevAssessmentActivity", startedClass(main))
        main.findViewById<View>(R.id.btn_open_training).performClick()
        assertEquals("com.privifen.kidschedulemanager.ui.assessment.PlayTrainingActivity", startedClass(main))
        main.findViewById<View>(R.id.btn_settings_hub).performClick()
        assertEquals("com.privifen.kidschedulemanager.ui.mine.SettingsHubActivity", startedClass(main))

        main.findViewById<TextView>(R.id.tv_today_summary).performClick()
        idle()
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is RecordsFragment)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_filter_bar).visibility)
    }

    @Test
    fun theWeekPlannerEditsThisWeeksPlan() {
        val main = openMain()
        main.findViewById<View>(R.id.btn_week_edit).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WeekEditActivity::class.java.name, intent.component?.className)
        val edit = Robolectric.buildActivity(WeekEditActivity::class.java, intent).setup().get()
        assertEquals(edit.getString(R.string.week_edit_title), edit.findViewById<MaterialToolbar>(R.id.toolbar).title)
        edit.findViewById<TextInputEditText>(R.id.et_comment).setText("多去公园")
        edit.findViewById<TextInputEditText>(R.id.et_todo1).setText("学拍手")
        edit.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(edit.isFinishing)
        val page = WeekPageRepository.get(DateUtils.weekStartKey())!!
        assertEquals(listOf("学拍手"), page.todos.map { it.text })
        assertEquals("多去公园", page.comment)
    }

    @Test
    fun theTypePickerOpensTheEditorForThePickedType() {
        UserPrefs.save("u", "13800001234", "t", "n")
        val main = openMain()
        main.findViewById<View>(R.id.btn_more_types).performClick()
        idle()
        val sheet = main.supportFragmentManager.fragments.first { it.isVisible && it is HomeFragment }
            .childFragmentManager.findFragmentByTag("record_type_picker")!!
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.quick_grid)
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        idle()
        assertEquals("DIARY", shadowOf(main).nextStartedActivity.getStringExtra(RecordEditActivity.EXTRA_TYPE))
    }
}
