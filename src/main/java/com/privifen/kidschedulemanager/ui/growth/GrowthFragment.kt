/*
 * The Growth tab. It renders GrowthViewModel's state: the period segments and range, the summary
 * card with sharing through JournalShareExporter, the four comparison cells, the height/weight
 * line chart and the sleep bar chart from GrowthCharts, the month calendar with the selected
 * day's records, the development overview from the latest assessment report and the milestone
 * timeline. Its buttons open DevAssessmentActivity, PlayTrainingActivity and SettingsHubActivity.
 */
package com.privifen.kidschedulemanager.ui.growth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.DevDimension
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import com.privifen.kidschedulemanager.data.repository.GrowthRepository
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.databinding.FragmentGrowthBinding
import com.privifen.kidschedulemanager.ui.assessment.DevAssessmentActivity
import com.privifen.kidschedulemanager.ui.assessment.PlayTrainingActivity
import com.privifen.kidschedulemanager.ui.base.SyncFragment
import com.privifen.kidschedulemanager.ui.base.SyncViewModel
import com.privifen.kidschedulemanager.ui.mine.SettingsHubActivity
import com.privifen.kidschedulemanager.ui.widget.PageAccentIllustration
import com.privifen.kidschedulemanager.ui.widget.TabPromoCard
import com.privifen.kidschedulemanager.util.DateUtils
import android.widget.TextView
import kotlinx.coroutines.launch

/**
 * The syncViewModel override hands GrowthViewModel to the SyncFragment base, so that base works
 * against the same view model that drives this tab.
 */
class GrowthFragment : SyncFragment() {

    private val viewModel: GrowthViewModel by viewModels()
    override val syncViewModel: SyncViewModel get() = viewModel

    /**
     * Nullable and set back to null in onDestroyView, because the view can go away while the
     * fragment lives on. Each method here that touches views returns early when it is null.
     */
    private var binding: FragmentGrowthBinding? = null

    /**
     * Keeps the binding while it inflates. attachToParent is false because the fragment manager
     * attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentGrowthBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.headerBoard.setTitle(getString(R.string.growth_board_title))
        b.headerCalendar.setTitle(getString(R.string.growth_calendar_title))
        b.headerTimeline.setTitle(getString(R.string.growth_timeline_title))
        // The promo card's action scrolls the page down to the charts board. It captures b, so it
        // always acts on the views of this view instance.
        TabPromoCard.bind(
            root = b.tabPromoCard.root,
            imageRes = R.drawable.img_tab_promo_growth,
            titleRes = R.string.tab_promo_growth_title,
            subtitleRes = R.string.tab_promo_growth_subtitle,
        ) { b.scrollGrowth.smoothScrollTo(0, b.cardChartsBoard.top) }
        PageAccentIllustration.bind(b.pageAccentIllustration.root, R.drawable.img_page_accent_growth)

        // Segment labels are built from this same array in enum order, so the selected index maps
        // straight to periods[index].
        val periods = GrowthRepository.Period.values()
        b.segmentPeriod.setup(periods.map { getString(it.labelRes) })
        b.segmentPeriod.selectSegment(0, false)
        b.segmentPeriod.setOnSegmentSelected { viewModel.selectPeriod(periods[it]) }
        b.segmentChartTab.setup(listOf(getString(R.string.growth_chart_tab_body), getString(R.string.growth_chart_tab_sleep)))
        b.segmentChartTab.selectSegment(0, false)
        // Index 0 is the height/weight layout and index 1 is sleep, in the order given to setup.
        // Switching only toggles visibility; render still fills both charts every time.
        b.segmentChartTab.setOnSegmentSelected { index ->
            b.layoutChartBody.visibility = if (index == 0) View.VISIBLE else View.GONE
            b.layoutChartSleep.visibility = if (index == 1) View.VISIBLE else View.GONE
        }
        // The chart shows this text when it has no entries, although render also hides the chart
        // and shows llHwChartEmpty in that case.
        b.chartGrowth.setNoDataText(getString(R.string.growth_chart_height_weight_empty))
        b.calendar.setOnDaySelected { viewModel.selectDay(it) }

        b.btnDevAssess.setOnClickListener { startActivity(DevAssessmentActivity.createIntent(requireContext())) }
        b.btnDevTrain.setOnClickListener { startActivity(PlayTrainingActivity.createIntent(requireContext())) }
        b.btnSettingsHub.setOnClickListener { startActivity(SettingsHubActivity.createIntent(requireContext())) }
        b.btnShareGrowth.setOnClickListener { share() }
        bindGuestLoginStrip(view)

        // The collectors run only while the view is at least STARTED, are cancelled when it stops
        // and restart on the next start. The scope belongs to the view, so they end with it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { render(it) } }
                // The emitted value is ignored. Each new report emission re-reads the latest
                // report and redraws only the development overview, without waiting for a
                // GrowthViewModel state change.
                launch { DevAssessmentRepository.reports.collect { renderDevOverview() } }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every view reference, so a fragment whose view is destroyed does not hold on to
        // it.
        binding = null
    }

    private fun share() {
        // Reads the state snapshot at tap time rather than the views, so the shared text matches
        // the latest state even if it has not been rendered yet.
        val state = viewModel.state.value
        JournalShareExporter.exportAndShare(
            requireContext(),
            getString(state.period.labelRes),
            state.periodRangeText,
            state.ageText,
            state.summary
        ).onFailure {
            // exportAndShare returns a Result. Only a failure is surfaced here, as a short toast.
            Toast.makeText(requireContext(), R.string.growth_share_failed, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rebuilds the whole screen from one GrowthState. Chart data is replaced, and the dynamic
     * lists are cleared before they are refilled, so repeated renders never stack rows.
     */
    private fun render(state: GrowthViewModel.GrowthState) {
        val b = binding ?: return
        b.tvPeriodRange.text = state.periodRangeText
        b.tvGrowthCardTitle.text = getString(R.string.growth_card_title, getString(state.period.labelRes))
        b.tvGrowthCardAge.text = getString(R.string.growth_card_age, state.ageText)
        val cmp = state.comparison
        b.tvCmpFeedValue.text = cmp.feed.valueText
        b.tvCmpFeedDelta.text = cmp.feed.deltaText
        b.tvCmpSleepValue.text = cmp.sleep.valueText
        b.tvCmpSleepDelta.text = cmp.sleep.deltaText
        b.tvCmpPlayValue.text = cmp.play.valueText
        b.tvCmpPlayDelta.text = cmp.play.deltaText
        b.tvCmpMilestoneValue.text = cmp.milestone.valueText
        b.tvCmpMilestoneDelta.text = cmp.milestone.deltaText

        val charts = state.charts
        // Either series alone counts as body data. With both empty, the chart is hidden behind the
        // empty hint, but its data is still assigned below.
        val hasBody = charts.heightPoints.isNotEmpty() || charts.weightPoints.isNotEmpty()
        b.llHwChartEmpty.visibility = if (hasBody) View.GONE else View.VISIBLE
        b.chartGrowth.visibility = if (hasBody) View.VISIBLE else View.GONE
        // Each Pair becomes an Entry with first as x and second as y. Height and weight are two
        // data sets in one LineData, each with its own colour.
        b.chartGrowth.data = LineData(
            LineDataSet(charts.heightPoints.map { Entry(it.first, it.second) }, getString(R.string.growth_chart_height_unit))
                .apply { color = ContextCompat.getColor(requireContext(), R.color.chart_line_primary) },
            LineDataSet(charts.weightPoints.map { Entry(it.first, it.second) }, getString(R.string.growth_chart_weight_unit))
                .apply { color = ContextCompat.getColor(requireContext(), R.color.chart_line_secondary) }
        )
        // Needed so the chart redraws with the data that was just assigned.
        b.chartGrowth.invalidate()
        b.tvHwDesc.text = getString(R.string.growth_chart_height_weight, state.summary.latestHeight, state.summary.latestWeight)
        b.chartSleep.data = BarData(
            BarDataSet(charts.sleepPoints.map { BarEntry(it.first, it.second) }, getString(R.string.growth_chart_tab_sleep))
                .apply { color = ContextCompat.getColor(requireContext(), R.color.record_sleep) }
        )
        b.chartSleep.invalidate()
        // The average of the sleep values divided by 60. For example, points with values 90 and
        // 150 average 120 and display 2.0. With no sleep points, average() of an empty list is
        // NaN, and NaN is what gets formatted.
        b.tvSleepDesc.text = getString(R.string.growth_chart_sleep_avg, charts.sleepPoints.map { it.second }.average().toFloat() / 60f)
        b.tvHealthDesc.text = getString(R.string.growth_temp_count, charts.tempRecordCount)

        // Marked days come from every record in RecordRepository.all(), reduced to a set of day
        // keys, not from the state. Only the selected day comes from the state.
        b.calendar.setDays(RecordRepository.all().map { DateUtils.dayKey(it.timestamp) }.toSet(), state.selectedDayKey)
        b.tvSelectedDayTitle.text = getString(R.string.growth_calendar_day_title, state.selectedDayKey, state.selectedDayRecords.size)
        b.llSelectedDayRecords.removeAllViews()
        // An empty day gets one placeholder line, and the loop below then adds nothing.
        if (state.selectedDayRecords.isEmpty()) {
            b.llSelectedDayRecords.addView(line(getString(R.string.growth_calendar_day_empty)))
        }
        state.selectedDayRecords.forEach { record ->
            val label = getString(record.type.labelRes)
            // Each row reads as time, then the type label in brackets, then the record's
            // displayTitle built with that label.
            b.llSelectedDayRecords.addView(line("${DateUtils.timeText(record.timestamp)} [$label] ${record.displayTitle(label)}"))
        }

        b.llTimeline.removeAllViews()
        // Same pattern as the day list: one placeholder line when there are no milestones,
        // otherwise one "day key + title" line each.
        if (state.milestones.isEmpty()) b.llTimeline.addView(line(getString(R.string.growth_timeline_empty)))
        state.milestones.forEach { milestone ->
            b.llTimeline.addView(line(getString(R.string.growth_timeline_node_desc, DateUtils.dayKey(milestone.timestamp), milestone.title)))
        }
        // The overview is redrawn on every state render as well as on report emissions, so it
        // follows both a change of current baby and new reports.
        renderDevOverview()
    }

    /**
     * Builds a plain body-text row with xs spacing above and below. Every row this fragment adds
     * at runtime goes through here.
     */
    private fun line(text: String) = TextView(requireContext()).apply {
        this.text = text
        setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
        val gap = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        setPadding(0, gap, 0, gap)
    }

    private fun renderDevOverview() {
        val b = binding ?: return
        // Read straight from the repository for the current baby, not carried in GrowthState.
        val report = DevAssessmentRepository.latestReport(BabyRepository.currentId())
        // The bars are cleared before the null check, so when there is no report the list stays
        // empty and the three texts are blanked.
        b.llDevDimensionBars.removeAllViews()
        if (report == null) {
            b.tvDevSummary.text = getString(R.string.dev_overview_empty)
            b.tvDevDelta.text = ""
            b.tvDevSyncInfo.text = ""
            return
        }
        // The score and the weakest dimension are joined with " · " into one line.
        b.tvDevSummary.text = getString(R.string.dev_overview_score, report.overallScore) + " · " +
            getString(R.string.dev_overview_weakest, report.weakestDimension.label)
        b.tvDevDelta.text = DevAssessmentActivity.overallDeltaText(requireContext(), report)
        b.tvDevSyncInfo.text = report.syncReceiptId
        // One line per DevDimension value, in enum order. A dimension missing from dimensionScores
        // shows 0.
        DevDimension.values().forEach { dimension ->
            b.llDevDimensionBars.addView(line("${dimension.label}  ${report.dimensionScores[dimension] ?: 0}"))
        }
    }
}
