package com.privifen.kidschedulemanager.ui.growth

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.privifen.kidschedulemanager.App
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.AgeBand
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import com.privifen.kidschedulemanager.data.repository.DevelopmentAssessmentEngine
import com.privifen.kidschedulemanager.data.repository.GrowthRepository
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.net.http.NetworkManager
import com.privifen.kidschedulemanager.signIn
import com.privifen.kidschedulemanager.ui.main.MainActivity
import com.privifen.kidschedulemanager.ui.widget.MonthCalendarView
import com.privifen.kidschedulemanager.util.DateUtils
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
import stub.ApiServer

@RunWith(RobolectricTestRunner::class)
class GrowthTabTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        UserPrefs.clear()
        server?.stop()
    }

    private fun openGrowth(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_growth).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun ViewGroup.cells(): List<TextView> = (0 until childCount).flatMap { i ->
        when (val child = getChildAt(i)) {
            is ViewGroup -> child.cells()
            is TextView -> listOf(child)
            else -> emptyList()
        }
    }

    @Test
    fun theCalendarShowsTheRecordsOfThePickedDay() {
        server = ApiServer().start().also { NetworkManager.init(app, it.baseUrl, false) }
        UserPrefs.save("u", "13800001234", runBlocking { signIn(server!!, "13800001234") }, "n")
        runBlocking { RecordRepository.save(BabyRecord(type = RecordType.FEED, timestamp = System.currentTimeMillis(), title = "早奶",
            metrics = mapOf(BabyRecord.M_AMOUNT to 120f))) }
        assertEquals(120, GrowthRepository.charts().feedSummary)
        val main = openGrowth()
        val today = DateUtils.dayKey()
        assertEquals("$today · 1 条记录", main.findViewById<TextView>(R.id.tv_selected_day_title).text.toString())
        assertTrue(main.findViewById<LinearLayout>(R.id.ll_selected_day_records).cells().single().text.contains("早奶"))

        val otherDay = if (today.endsWith("-01")) "2" else "1"
        main.findViewById<MonthCalendarView>(R.id.calendar).cells().first { it.text.toString() == otherDay }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = today.substring(0, 8) + otherDay.padStart(2, '0')
        assertEquals("$picked · 0 条记录", main.findViewById<TextView>(R.id.tv_selected_day_title).text.toString())
    }

    @Test
    fun theDevelopmentOverviewShowsTheLatestReportAndTheCardsOpenTheirScreens() {
        val band = AgeBand.M0_6
        DevAssessmentRepository.saveReport(DevelopmentAssessmentEngine.evaluate(band, emptyMap()))
        val main = openGrowth()
        assertTrue(main.findViewById<TextView>(R.id.tv_dev_summary).text.startsWith("0 分"))
        assertEquals("首次测评", main.findViewById<TextView>(R.id.tv_dev_delta).text.toString())

        main.findViewById<View>(R.id.btn_dev_assess).performClick()
        assertEquals("com.privifen.kidschedulemanager.ui.assessment.DevAssessmentActivity",
            shadowOf(main).nextStartedActivity.component?.className)
        main.findViewById<View>(R.id.btn_share_growth).performClick()
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("image/png", share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
    }
}
