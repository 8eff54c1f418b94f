/*
 * Drives the growth screen by holding one immutable GrowthState in a StateFlow and recomputing it
 * from the record, milestone, baby and play-log repositories. Four collectors started in init,
 * plus selectPeriod and selectDay, all funnel into rebuild. rebuild keeps the chosen period and
 * selected day key and replaces every derived field: summary, range label, comparison, charts,
 * milestones, the selected day's records and age text.
 */
package com.privifen.kidschedulemanager.ui.growth

import androidx.lifecycle.viewModelScope
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.GrowthCharts
import com.privifen.kidschedulemanager.data.model.Milestone
import com.privifen.kidschedulemanager.data.model.PeriodSummary
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import com.privifen.kidschedulemanager.data.repository.GrowthComparisonCalculator
import com.privifen.kidschedulemanager.data.repository.GrowthRepository
import com.privifen.kidschedulemanager.data.repository.MilestoneRepository
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import com.privifen.kidschedulemanager.ui.base.SyncViewModel
import com.privifen.kidschedulemanager.util.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GrowthViewModel : SyncViewModel() {

    override val syncScope: SyncCoordinator.SyncScope = SyncCoordinator.SyncScope.GROWTH

    /**
     * Defaults are what the UI sees before the first rebuild: a zero comparison with FLAT trends,
     * and selectedDayKey set to today's day key when the state object is constructed.
     */
    data class GrowthState(
        val period: GrowthRepository.Period = GrowthRepository.Period.WEEK,
        val periodRangeText: String = "",
        val summary: PeriodSummary = PeriodSummary("", 0, 0),
        val comparison: GrowthComparisonCalculator.PeriodComparison = GrowthComparisonCalculator.PeriodComparison(
            feed = GrowthComparisonCalculator.MetricDelta("0 次", "较上周 持平", GrowthComparisonCalculator.Trend.FLAT),
            sleep = GrowthComparisonCalculator.MetricDelta("0.0 小时/天", "较上周 持平", GrowthComparisonCalculator.Trend.FLAT),
            play = GrowthComparisonCalculator.MetricDelta("0 次", "较上周 持平", GrowthComparisonCalculator.Trend.FLAT),
            milestone = GrowthComparisonCalculator.MetricDelta("0 个", "较上周 持平", GrowthComparisonCalculator.Trend.FLAT)
        ),
        val charts: GrowthCharts = GrowthCharts(),
        val milestones: List<Milestone> = emptyList(),
        val selectedDayKey: String = DateUtils.dayKey(System.currentTimeMillis()),
        val selectedDayRecords: List<BabyRecord> = emptyList(),
        val ageText: String = ""
    )

    /**
     * Only rebuild, selectPeriod and selectDay write this value.
     */
    private val _state = MutableStateFlow(GrowthState())
    val state: StateFlow<GrowthState> = _state.asStateFlow()

    init {
        /**
         * Each emission from these sources triggers a full rebuild. That is simpler than patching
         * fields, but every change recomputes all parts of the state.
         */
        viewModelScope.launch {
            RecordRepository.records.collect { rebuild() }
        }
        viewModelScope.launch {
            MilestoneRepository.milestones.collect { rebuild() }
        }
        viewModelScope.launch {
            BabyRepository.babies.collect { rebuild() }
        }
        viewModelScope.launch {
            DevAssessmentRepository.playLogs.collect { rebuild() }
        }
        /**
         * Fills the state right away in init instead of waiting for the launched collectors to
         * run.
         */
        rebuild()
    }

    fun selectPeriod(period: GrowthRepository.Period) {
        // Reselecting the current period returns early and skips a rebuild. selectDay has no such
        // check, so it always rebuilds.
        if (_state.value.period == period) return
        _state.value = _state.value.copy(period = period)
        rebuild()
    }

    fun selectDay(dayKey: String) {
        _state.value = _state.value.copy(selectedDayKey = dayKey)
        rebuild()
    }

    /**
     * A single `now` feeds the summary, range, comparison, charts and age, so they all describe
     * the same instant.
     */
    private fun rebuild() {
        val cur = _state.value
        val now = System.currentTimeMillis()
        val summary = GrowthRepository.periodSummary(cur.period, now)

        // 周期范围文案
        val range = GrowthRepository.periodRange(cur.period, now)
        val rangeText = periodRangeText(range.first, range.second)

        val comparison = GrowthComparisonCalculator.compare(
            cur.period,
            RecordRepository.all(),
            DevAssessmentRepository.playLogsForBaby(BabyRepository.currentId()),
            MilestoneRepository.all(),
            now
        )
        _state.value = cur.copy(
            periodRangeText = rangeText,
            summary = summary,
            comparison = comparison,
            charts = GrowthRepository.charts(CHART_DAYS, now),
            milestones = MilestoneRepository.all(),
            selectedDayRecords = if (cur.selectedDayKey.isEmpty()) emptyList()
            else GrowthRepository.recordsOfDay(cur.selectedDayKey),
            ageText = BabyRepository.currentAgeText(now)
        )
    }

    /**
     * The range is used as [fromMs, toMs), so the end label is taken from toMs - 1. An end at
     * midnight of the following day is labelled with the last included day. substringBefore(" ")
     * keeps only the date part of the date-time text.
     */
    private fun periodRangeText(fromMs: Long, toMs: Long): String {
        val from = DateUtils.dateTimeText(fromMs).substringBefore(" ") // 用 startTime
        val to = DateUtils.dateTimeText(toMs - 1).substringBefore(" ")  // 用 endTime - 1ms
        return "$from - $to"
    }

    private companion object {
        /**
         * Charts always span the last 7 days, whatever period is selected.
         */
        const val CHART_DAYS = 7
    }
}
