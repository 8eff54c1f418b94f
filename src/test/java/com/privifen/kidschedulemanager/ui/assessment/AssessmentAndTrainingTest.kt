package com.privifen.kidschedulemanager.ui.assessment

import android.view.ViewGroup
import android.widget.TextView
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import com.privifen.kidschedulemanager.data.repository.WeekPageRepository
import com.privifen.kidschedulemanager.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AssessmentAndTrainingTest {
    private fun ViewGroup.allTexts(): List<TextView> = (0 until childCount).flatMap { i ->
        when (val child = getChildAt(i)) {
            is ViewGroup -> child.allTexts()
            is TextView -> listOf(child)
            else -> emptyList()
        }
    }

    @Test
    fun answeringEveryQuestionMasteredGivesAFullReportThatSyncsAndFillsTheWeekPlan() {
        val activity = Robolectric.buildActivity(DevAssessmentActivity::class.java).setup().get()
        val questions = activity.findViewById<ViewGroup>(R.id.ll_questions_container)
        questions.allTexts().filter { it.text == "已熟练" }.forEach { it.performClick() }
        activity.findViewById<TextView>(R.id.btn_generate_report).performClick()

        assertEquals("100 分", activity.findViewById<TextView>(R.id.tv_overall_score).text.toString())
        assertEquals("首次测评", activity.findViewById<TextView>(R.id.tv_overall_delta).text.toString())
        val report = DevAssessmentRepository.latestReport()!!
        assertEquals(100, report.overallScore)
        assertNull(DevAssessmentRepository.latestReport("another-baby"))

        activity.findViewById<TextView>(R.id.btn_sync_report).performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(activity.findViewById<TextView>(R.id.tv_sync_status).text.startsWith("已同步"))

        activity.findViewById<TextView>(R.id.btn_push_week_plan).performClick()
        val page = WeekPageRepository.get(DateUtils.weekStartKey(System.currentTimeMillis()))!!
        assertEquals(report.recommendedGameIds.size, page.todos.size)
    }

    @Test
    fun completingAGameLogsAPlaySession() {
        val activity = Robolectric.buildActivity(PlayTrainingActivity::class.java).setup().get()
        val games = activity.findViewById<ViewGroup>(R.id.ll_games_container)
        games.allTexts().first { it.text == "开始计时" }.performClick()
        activity.findViewById<TextView>(R.id.btn_timer_toggle).performClick()
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        activity.findViewById<TextView>(R.id.btn_timer_complete).performClick()

        val log = DevAssessmentRepository.playLogsForBaby().single()
        assertEquals(3, log.durationSec)
        assertTrue(activity.findViewById<TextView>(R.id.tv_weekly_stats).text.contains("1 次"))
    }
}
