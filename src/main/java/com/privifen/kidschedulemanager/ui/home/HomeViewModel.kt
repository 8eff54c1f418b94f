/*
 * Builds the home screen's state from the baby, record, settings and checklist repositories and
 * exposes it as one StateFlow. Collectors started in init call refresh on each emission, and
 * refresh rebuilds the whole HomeState from fresh repository reads. Checklist emissions only patch
 * the checklistChecked field. User actions are passed on to the repositories, and only nextTip
 * refreshes the state itself.
 */
package com.privifen.kidschedulemanager.ui.home

import androidx.lifecycle.viewModelScope
import com.privifen.kidschedulemanager.data.model.BabyProfile
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.DailyChecklistRepository
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.SeedData
import com.privifen.kidschedulemanager.data.repository.SettingsRepository
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import com.privifen.kidschedulemanager.ui.base.SyncViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel : SyncViewModel() {

    /**
     * All fields have defaults, so the first state before any refresh has no baby, zero counts, an
     * empty timeline and five unchecked checklist items.
     */
    data class HomeState(
        val baby: BabyProfile? = null,
        val ageText: String = "",
        val birthDays: Int = 0,
        val feedCount: Int = 0,
        val sleepMinutes: Float = 0f,
        val recordCount: Int = 0,
        val quickOrder: List<RecordType> = RecordType.QUICK_ORDER,
        val todayTimeline: List<BabyRecord> = emptyList(),
        val dailyTip: String = "",
        val isEmpty: Boolean = true,
        val checklistChecked: List<Boolean> = List(DailyChecklistRepository.ITEM_COUNT) { false },
    )

    override val syncScope = SyncCoordinator.SyncScope.HOME

    private val _state = MutableStateFlow(HomeState())
    val state: StateFlow<HomeState> = _state.asStateFlow()

    init {
        // Each of these collectors runs a full refresh on every emission, so the state is rebuilt
        // whichever of these sources changes.
        viewModelScope.launch { BabyRepository.babies.collect { refresh() } }
        viewModelScope.launch { RecordRepository.records.collect { refresh() } }
        viewModelScope.launch { SettingsRepository.quickOrder.collect { refresh() } }
        viewModelScope.launch { SettingsRepository.tipIndex.collect { refresh() } }
        viewModelScope.launch { DailyChecklistRepository.checked.collect { refreshChecklistOnly(it) } }
        DailyChecklistRepository.ensureToday()
        refresh()
    }

    fun refresh() {
        // A single timestamp is read once and passed to every call below, so the age and the daily
        // counts and records all use the same moment.
        val now = System.currentTimeMillis()
        // Runs before DailyChecklistRepository.checked.value is read at the end of the new state.
        DailyChecklistRepository.ensureToday(now)
        val baby = BabyRepository.current()
        _state.value = HomeState(
            baby = baby,
            ageText = BabyRepository.currentAgeText(now),
            birthDays = BabyRepository.currentBirthDays(now),
            feedCount = RecordRepository.todayFeedCount(now),
            sleepMinutes = RecordRepository.todaySleepMinutes(now),
            recordCount = RecordRepository.todayRecordCount(now),
            quickOrder = SettingsRepository.quickOrder.value,
            todayTimeline = RecordRepository.todayRecords(now).sortedBy { it.timestamp },
            dailyTip = currentTip(),
            isEmpty = RecordRepository.todayRecordCount(now) == 0,
            checklistChecked = DailyChecklistRepository.checked.value,
        )
    }

    /** 只更新打卡状态（避免每次切换都重新排序时间线等重计算）。 */
    private fun refreshChecklistOnly(checked: List<Boolean>) {
        // copy keeps every other field of the current state unchanged.
        _state.value = _state.value.copy(checklistChecked = checked)
    }

    fun nextTip() {
        SettingsRepository.nextTip()
        // Refreshes directly after advancing the index, so the new tip is shown without waiting
        // for a collector.
        refresh()
    }

    fun saveQuickOrder(order: List<RecordType>) {
        // Does not refresh, so the state takes the new order only on a later refresh.
        SettingsRepository.saveQuickOrder(order)
    }

    /** 今日日常打卡。 */
    fun setChecklistItem(index: Int, checked: Boolean) {
        DailyChecklistRepository.setChecked(index, checked)
    }

    fun clearChecklistToday() {
        DailyChecklistRepository.clearToday()
    }

    private fun currentTip(): String {
        val tips = SeedData.dailyTips
        // This guard keeps the modulo below from dividing by a zero size.
        if (tips.isEmpty()) return ""
        // Wraps the stored index into range, for example index 7 with 5 tips gives 2.
        val idx = SettingsRepository.tipIndex.value % tips.size
        return tips[idx]
    }
}
