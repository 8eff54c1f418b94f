/*
 * Album side of the Records tab: the photos and diary records of one month, grouped by day
 * (newest first) into a header, photo rows and diary cards, the album list, and the grid or list
 * view mode. It rebuilds whenever photos, albums or records change.
 */
package com.privifen.kidschedulemanager.ui.album

import androidx.lifecycle.viewModelScope
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.model.AlbumCategory
import com.privifen.kidschedulemanager.data.repository.AlbumRepository
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import com.privifen.kidschedulemanager.ui.adapter.AlbumItem
import com.privifen.kidschedulemanager.ui.base.SyncViewModel
import com.privifen.kidschedulemanager.util.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Keeps one AlbumState. Every input change goes through rebuild, which reads the repositories
 * directly rather than the values the flows emit.
 */
class AlbumViewModel : SyncViewModel() {

    /**
     * Ties this model to record sync through SyncViewModel.
     */
    override val syncScope = SyncCoordinator.SyncScope.RECORD

    enum class ViewMode { GRID, LIST }

    data class AlbumState(
        val year: Int,
        val month: Int,
        val yearMonthText: String = "",
        val items: List<AlbumItem> = emptyList(),
        val albums: List<AlbumCategory> = emptyList(),
        val viewMode: ViewMode = ViewMode.GRID,
    )

    /**
     * Calendar.MONTH counts from 0, so adding 1 stores months as 1 to 12, as selectYearMonth and
     * rebuild expect.
     */
    private val _state = MutableStateFlow(
        Calendar.getInstance().let { AlbumState(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1) }
    )
    val state: StateFlow<AlbumState> = _state.asStateFlow()

    init {
        // Each of the three collectors triggers a full rebuild, so a change to photos, albums or
        // records refreshes the whole list.
        viewModelScope.launch { AlbumRepository.photos.collect { rebuild() } }
        viewModelScope.launch { AlbumRepository.albums.collect { rebuild() } }
        viewModelScope.launch { RecordRepository.records.collect { rebuild() } }
        // Builds the list once right away, so it does not wait for a collector to emit.
        rebuild()
    }

    fun toggleViewMode() {
        val next = if (_state.value.viewMode == ViewMode.GRID) ViewMode.LIST else ViewMode.GRID
        _state.value = _state.value.copy(viewMode = next)
    }

    fun previousMonth() = shiftMonth(-1)

    fun nextMonth() = shiftMonth(1)

    /**
     * Counts months in a single number so the year rolls over. From year Y, month 1, a delta of -1
     * gives 12Y − 1, which becomes Y − 1, month 12. From month 12, a delta of +1 gives 12(Y + 1),
     * which becomes Y + 1, month 1.
     */
    private fun shiftMonth(delta: Int) {
        val total = _state.value.year * 12 + (_state.value.month - 1) + delta
        selectYearMonth(total / 12, total % 12 + 1)
    }

    /**
     * The month is stored without a range check; callers pass 1 to 12.
     */
    fun selectYearMonth(year: Int, month: Int) {
        _state.value = _state.value.copy(year = year, month = month)
        rebuild()
    }

    private fun rebuild() {
        val cur = _state.value
        val start = DateUtils.startOfYearMonth(cur.year, cur.month)
        // The range ends at the start of the next month; December rolls over to January of the
        // next year.
        val end = DateUtils.startOfYearMonth(if (cur.month == 12) cur.year + 1 else cur.year, if (cur.month == 12) 1 else cur.month + 1)
        val photosByDay = AlbumRepository.photosInYearMonth(cur.year, cur.month).groupBy { DateUtils.dayKey(it.timestamp) }
        // Sorting happens before groupBy, which keeps order, so each day's diaries stay newest
        // first.
        val diariesByDay = RecordRepository.inRange(start, end).filter { it.type == RecordType.DIARY }
            .sortedByDescending { it.timestamp }.groupBy { DateUtils.dayKey(it.timestamp) }
        // Day keys from photos and diaries are merged and sorted as strings in descending order. A
        // day with only photos or only diaries still gets a header.
        val items = (photosByDay.keys + diariesByDay.keys).sortedDescending().flatMap { day ->
            val photos = photosByDay[day].orEmpty()
            val diaries = diariesByDay[day].orEmpty()
            // If a key cannot be parsed back to millis, the title uses the month start instead.
            val dayMs = DateUtils.dayKeyToMillis(day) ?: start
            // Photos are split into rows of 3; for example, 7 photos make rows of 3, 3 and 1,
            // followed by that day's diary cards.
            listOf(AlbumItem.DateHeader(DateUtils.groupTitle(dayMs), photos.size, diaries.size)) +
                photos.chunked(3).map { AlbumItem.PhotoRow(it) } +
                diaries.map { AlbumItem.DiaryCard(it) }
        }
        // Copies from the snapshot taken at the start of rebuild, keeping its year, month and view
        // mode.
        _state.value = cur.copy(
            yearMonthText = "${cur.year}年${cur.month}月",
            items = items,
            albums = AlbumRepository.allAlbums(),
        )
    }
}
