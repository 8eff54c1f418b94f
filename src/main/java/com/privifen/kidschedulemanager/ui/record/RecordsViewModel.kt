/*
 * Keeps a StateFlow of records that are filtered and grouped by time of day. Each setter copies
 * one filter field into the state and calls rebuild. rebuild queries RecordRepository.search with
 * the keyword and category, narrows the result by type and then by day key, and writes back the
 * grouped items, the match count and the filtering flag. rebuild runs once at construction and
 * again on every emission of RecordRepository.records. Favorite toggling and deletion go straight
 * to the repository.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.lifecycle.viewModelScope

import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordCategory
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import com.privifen.kidschedulemanager.data.repository.TimeOfDayListItem
import com.privifen.kidschedulemanager.data.repository.TimeOfDayRecordGrouper
import com.privifen.kidschedulemanager.ui.base.SyncViewModel
import com.privifen.kidschedulemanager.util.DateUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 记录列表的视图模型：
 * 订阅 Repository 的记录流，按「分类/搜索 → 类型 → 日期」过滤后生成按时段分组的列表。
 *
 * 筛选链路：
 * - [category]：分类，ALL 即不按分类过滤。
 * - [keyword]：搜索关键字。
 * - [typeFilter]：按记录类型筛选；null 即不过滤。
 * - [dayKeyFilter]：单日筛选；默认为 null 即不过滤。
 */
class RecordsViewModel : SyncViewModel() {

    override val syncScope = SyncCoordinator.SyncScope.RECORD

    data class RecordsState(
        val category: RecordCategory = RecordCategory.ALL,
        val keyword: String = "",
        val typeFilter: RecordType? = null,
        val dayKeyFilter: String? = null,
        val items: List<TimeOfDayListItem> = emptyList(),
        /** 过滤后记录总条数。 */
        val matchCount: Int = 0,
        /** 是否处于筛选/搜索状态。 */
        val filtering: Boolean = false,
    )

    private val _state = MutableStateFlow(RecordsState())
    val state: StateFlow<RecordsState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // The emitted list is ignored. Each emission only triggers a fresh repository search
            // with the current filters.
            RecordRepository.records.collect { rebuild() }
        }
        /**
         * This synchronous call fills the state as soon as the view model is built, without
         * waiting for the collector coroutine to run.
         */
        rebuild()
    }

    /** 切换分类（ALL 取消分类过滤）。 */
    fun selectCategory(category: RecordCategory) {
        _state.value = _state.value.copy(category = category)
        rebuild()
    }

    /** 搜索输入变更；空串等价于取消搜索。 */
    fun search(keyword: String) {
        _state.value = _state.value.copy(keyword = keyword)
        rebuild()
    }

    /** 按记录类型筛选；传 null 取消筛选。 */
    fun filterByType(type: RecordType?) {
        _state.value = _state.value.copy(typeFilter = type)
        rebuild()
    }

    /** 重置所有筛选维度（分类/搜索/类型/日期）。 */
    fun clearFilters() {
        // The fresh default state also empties items and zeroes matchCount until the rebuild below
        // refills them.
        _state.value = RecordsState()
        rebuild()
    }

    /** 下钻到指定单日；传 null 取消日期过滤。 */
    fun filterToDay(dayKey: String?) {
        _state.value = _state.value.copy(dayKeyFilter = dayKey)
        rebuild()
    }

    /** 快速切到"今天"。 */
    fun filterToToday(nowMs: Long = System.currentTimeMillis()) {
        filterToDay(DateUtils.dayKey(nowMs))
    }

    fun toggleFavorite(record: BabyRecord, onResult: (Result<Unit>) -> Unit) {
        viewModelScope.launch {
            // The callback runs inside viewModelScope, so it is never invoked if that scope is
            // cancelled first.
            onResult(RecordRepository.toggleFavorite(record.id))
        }
    }

    suspend fun delete(record: BabyRecord): Result<Unit> = RecordRepository.delete(record.id)

    private fun rebuild() {
        val s = _state.value
        val all = RecordRepository.search(s.keyword, s.category)
        // A null typeFilter passes every searched record through unchanged.
        val onlyType = s.typeFilter?.let { type -> all.filter { it.type == type } } ?: all
        val onlyDay = s.dayKeyFilter?.let { key -> onlyType.filter { DateUtils.dayKey(it.timestamp) == key } } ?: onlyType
        // A whitespace-only keyword such as "  " is still passed to search, but it does not mark
        // the state as filtering.
        val filtering = s.category != RecordCategory.ALL ||
                s.keyword.isNotBlank() ||
                s.typeFilter != null ||
                s.dayKeyFilter != null
        // The copy is built from the snapshot s taken at the start, so all four filter fields keep
        // those values.
        _state.value = s.copy(
            items = TimeOfDayRecordGrouper.group(onlyDay),
            matchCount = onlyDay.size,
            filtering = filtering,
        )
    }
}
