/*
 * Four-dimension development assessment: picks an age band, answers each question of the band
 * with an AnswerLevel, and generates a report through DevelopmentAssessmentEngine, saved in
 * DevAssessmentRepository. The report card shows the overall score and its delta, one bar per
 * dimension, the weakest tip and the recommended games (opening PlayTrainingActivity); it can be
 * synced through MockJournalSyncRepository and pushed into this week's plan.
 */
package com.privifen.kidschedulemanager.ui.assessment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.AgeBand
import com.privifen.kidschedulemanager.data.model.AnswerLevel
import com.privifen.kidschedulemanager.data.model.DevAssessmentReport
import com.privifen.kidschedulemanager.data.model.DevDimension
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import com.privifen.kidschedulemanager.data.repository.DevelopmentAssessmentEngine
import com.privifen.kidschedulemanager.data.repository.MockJournalSyncRepository
import com.privifen.kidschedulemanager.databinding.ActivityDevAssessmentBinding
import com.privifen.kidschedulemanager.util.SystemBars
import kotlinx.coroutines.launch

class DevAssessmentActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DevAssessmentActivity::class.java)

        /** The overall change against the previous report, or "first assessment" without one. */
        fun overallDeltaText(context: Context, report: DevAssessmentReport): String {
            // overallDelta is null when there is no earlier report to compare against.
            val delta = report.overallDelta
            return when {
                delta == null -> context.getString(R.string.dev_overview_first)
                delta > 0 -> context.getString(R.string.dev_overview_delta_up, delta)
                // A negative delta is negated so the "down" string gets a positive number; for
                // example, -5 is shown as 5.
                delta < 0 -> context.getString(R.string.dev_overview_delta_down, -delta)
                else -> context.getString(R.string.dev_overview_delta_flat)
            }
        }
    }

    private lateinit var binding: ActivityDevAssessmentBinding
    /**
     * This is only a default; onCreate replaces it with the band for the current baby's age.
     */
    private var currentBand: AgeBand = AgeBand.M7_12
    /** Question id → answer; cleared when the band changes. */
    private val answers = mutableMapOf<String, AnswerLevel>()
    /**
     * The report last passed to renderReport. Sync and push act on it, and both do nothing while
     * it is null.
     */
    private var report: DevAssessmentReport? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        binding = ActivityDevAssessmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBars.applySystemBarInsets(binding.topBar, applyTop = true)
        binding.ivBack.setOnClickListener { finish() }

        // Preselects the band that matches the current baby's age in months.
        currentBand = AgeBand.fromAgeMonths(BabyRepository.currentAgeMonths())
        val bands = AgeBand.values()
        binding.segmentAgeBand.setup(bands.map { it.shortLabel })
        binding.segmentAgeBand.selectSegment(bands.indexOf(currentBand), false)
        // Answers are keyed by question id. Clearing them stops answers from another band from
        // reaching evaluate.
        binding.segmentAgeBand.setOnSegmentSelected { index ->
            currentBand = bands[index]
            answers.clear()
            renderQuestions()
        }
        binding.btnGenerateReport.setOnClickListener { generateReport() }
        binding.btnSyncReport.setOnClickListener { syncReport() }
        binding.btnPushWeekPlan.setOnClickListener { pushWeekPlan() }

        // Questions are drawn first; then the latest saved report is shown, or the card is hidden
        // when there is none.
        renderQuestions()
        renderReport(DevAssessmentRepository.latestReport(BabyRepository.currentId()))
    }

    /**
     * Rebuilds every question card from scratch. Chip highlighting is read from the answers map,
     * so it always matches what has been recorded.
     */
    private fun renderQuestions() {
        binding.tvAgeBandHint.text = currentBand.rangeHint
        val container = binding.llQuestionsContainer
        container.removeAllViews()
        DevelopmentAssessmentEngine.questionsFor(currentBand).forEach { question ->
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.bg_card)
                setPadding(px(R.dimen.spacing_md), px(R.dimen.spacing_md), px(R.dimen.spacing_md), px(R.dimen.spacing_md))
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply { bottomMargin = px(R.dimen.card_gap) }
            }
            row.addView(TextView(this).apply {
                text = "${question.dimension.label} · ${question.title}"
                setTextAppearance(R.style.TextAppearance_BabySchedule_SectionTitle)
            })
            row.addView(TextView(this).apply {
                text = question.homeGuide
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
            })
            val options = LinearLayout(this).apply { setPadding(0, px(R.dimen.spacing_sm), 0, 0) }
            row.addView(options)
            // One chip per AnswerLevel, all given equal width by their weight. The list keeps the
            // same order as AnswerLevel.values(), which the click handler relies on.
            val buttons = AnswerLevel.values().map { level ->
                TextView(this).apply {
                    text = level.label
                    setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                    setPadding(0, px(R.dimen.spacing_xs), 0, px(R.dimen.spacing_xs))
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                        .apply { marginEnd = px(R.dimen.spacing_xs) }
                    gravity = android.view.Gravity.CENTER
                }.also { options.addView(it) }
            }
            // Repaints only this question's chips, marking the one whose level matches the stored
            // answer.
            fun paint() = AnswerLevel.values().forEachIndexed { i, level ->
                buttons[i].setBackgroundResource(
                    if (answers[question.id] == level) R.drawable.bg_chip_selected else R.drawable.bg_chip_normal
                )
            }
            buttons.forEachIndexed { i, button ->
                button.setOnClickListener {
                    // Index i maps back to the level at the same place in AnswerLevel.values(),
                    // because the buttons were built in that order.
                    answers[question.id] = AnswerLevel.values()[i]
                    paint()
                }
            }
            // The first paint shows every chip as unselected, or as already answered when answers
            // still holds this question's id.
            paint()
            container.addView(row)
        }
    }

    private fun px(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

    /**
     * The previous report is read before the new one is saved, so the delta is measured against
     * the earlier report and not against itself.
     */
    private fun generateReport() {
        val babyId = BabyRepository.currentId()
        val generated = DevelopmentAssessmentEngine.evaluate(
            ageBand = currentBand,
            answers = answers,
            previousReport = DevAssessmentRepository.latestReport(babyId),
            babyId = babyId
        )
        DevAssessmentRepository.saveReport(generated)
        renderReport(generated)
        // Posted so the scroll runs after layout; the card's top is only known once the card, just
        // made visible, has been laid out.
        binding.scrollAssessment.post { binding.scrollAssessment.smoothScrollTo(0, binding.cardReportResult.top) }
    }

    /**
     * Stores the report for sync and push, then fills the card; a null report only hides the card.
     */
    private fun renderReport(report: DevAssessmentReport?) {
        this.report = report
        if (report == null) {
            binding.cardReportResult.visibility = View.GONE
            return
        }
        binding.cardReportResult.visibility = View.VISIBLE
        binding.tvOverallScore.text = getString(R.string.dev_overview_score, report.overallScore)
        binding.tvOverallDelta.text = overallDeltaText(this, report)
        binding.llDimensionBars.removeAllViews()
        // Draws one bar per DevDimension value; a dimension missing from dimensionScores shows as
        // 0.
        DevDimension.values().forEach { dimension ->
            val score = report.dimensionScores[dimension] ?: 0
            val bar = LinearLayout(this).apply {
                gravity = android.view.Gravity.CENTER_VERTICAL
                setPadding(0, px(R.dimen.spacing_xs), 0, px(R.dimen.spacing_xs))
            }
            bar.addView(TextView(this).apply {
                text = dimension.label
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
            bar.addView(ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
                // Scores are drawn on a 0 to 100 scale.
                max = 100
                progress = score
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f)
            })
            bar.addView(TextView(this).apply {
                text = score.toString()
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                setPadding(px(R.dimen.spacing_sm), 0, 0, 0)
            })
            binding.llDimensionBars.addView(bar)
        }
        binding.tvWeakestTip.text = getString(R.string.dev_overview_weakest, report.weakestDimension.label)
        binding.llRecommendedGames.removeAllViews()
        // Game ids that gameById cannot resolve are skipped.
        report.recommendedGameIds.mapNotNull { DevelopmentAssessmentEngine.gameById(it) }.forEach { game ->
            binding.llRecommendedGames.addView(TextView(this).apply {
                text = "${game.dimension.shortLabel} · ${game.title} · ${game.durationMinutes}分钟"
                setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
                setPadding(0, px(R.dimen.spacing_sm), 0, px(R.dimen.spacing_sm))
                setOnClickListener {
                    // Opens training with the report's age band, which can differ from the band
                    // now selected.
                    startActivity(PlayTrainingActivity.createIntent(this@DevAssessmentActivity, report.ageBand, game.id))
                }
            })
        }
        // A blank receipt id clears the status line; a receipt is shown once the report has been
        // synced.
        binding.tvSyncStatus.text = if (report.syncReceiptId.isBlank()) "" else
            getString(R.string.assessment_sync_done, report.syncReceiptId)
    }

    private fun syncReport() {
        val current = report ?: return
        // The button is disabled during the call and enabled again after either outcome, so
        // repeated taps cannot start overlapping syncs.
        binding.btnSyncReport.isEnabled = false
        lifecycleScope.launch {
            MockJournalSyncRepository.syncReport(current.id)
                .onSuccess { renderReport(it) }
                .onFailure { binding.tvSyncStatus.text = it.message }
            binding.btnSyncReport.isEnabled = true
        }
    }

    private fun pushWeekPlan() {
        val current = report ?: return
        // The toast reports how many lines the repository added to the week plan.
        val lines = DevAssessmentRepository.pushRecommendationsToWeekPlan(current)
        Toast.makeText(this, getString(R.string.assessment_pushed_toast, lines.size), Toast.LENGTH_SHORT).show()
    }
}
