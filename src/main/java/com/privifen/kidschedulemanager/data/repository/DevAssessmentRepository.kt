/*
 * Keeps development assessment reports and play session logs in memory as state flows, each backed
 * by one JSON string in MMKV under a user-scoped key. The query and save methods call ensureLoaded
 * first, so the public flows stay empty until one of them or warmupCache runs. Each mutation
 * replaces the whole list, re-sorts it newest first and rewrites the matching JSON. Per-baby
 * queries treat records with a blank babyId as belonging to every baby. Weekly stats and the
 * week-plan push use DateUtils week keys, and the push writes through WeekPageRepository.
 */
package com.privifen.kidschedulemanager.data.repository

import com.google.gson.reflect.TypeToken
import com.privifen.kidschedulemanager.data.model.DevAssessmentReport
import com.privifen.kidschedulemanager.data.model.PlaySessionLog
import com.privifen.kidschedulemanager.data.model.SyncState
import com.privifen.kidschedulemanager.data.model.WeekPage
import com.privifen.kidschedulemanager.data.model.WeekTodoItem
import com.privifen.kidschedulemanager.data.source.LocalJsonStore
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.MMKVStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object DevAssessmentRepository {
    private const val KEY_REPORTS = "dev_assessment_reports"
    private const val KEY_PLAY_LOGS = "play_session_logs"

    private val _reports = MutableStateFlow<List<DevAssessmentReport>>(emptyList())
    val reports: StateFlow<List<DevAssessmentReport>> = _reports.asStateFlow()

    private val _playLogs = MutableStateFlow<List<PlaySessionLog>>(emptyList())
    val playLogs: StateFlow<List<PlaySessionLog>> = _playLogs.asStateFlow()

    /**
     * Set only after both lists are parsed, and reset by clear and clearData, so the next access
     * reads storage again.
     */
    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        // Unreadable or missing stored JSON falls back to an empty list
        val reportsJson = MMKVStore.getString(LocalJsonStore.fullKey(KEY_REPORTS, LocalJsonStore.Scope.USER))
        val storedReports: List<DevAssessmentReport> = if (reportsJson.isEmpty()) {
            emptyList()
        } else {
            try {
                LocalJsonStore.gson().fromJson<List<DevAssessmentReport>>(
                    reportsJson,
                    object : TypeToken<List<DevAssessmentReport>>() {}.type
                ) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
        // Sorting newest first here and after every write lets latestReport just take the first
        // element.
        _reports.value = storedReports
            .sortedByDescending { it.timestamp }
        val playLogsJson = MMKVStore.getString(LocalJsonStore.fullKey(KEY_PLAY_LOGS, LocalJsonStore.Scope.USER))
        val storedPlayLogs: List<PlaySessionLog> = if (playLogsJson.isEmpty()) {
            emptyList()
        } else {
            try {
                LocalJsonStore.gson().fromJson<List<PlaySessionLog>>(
                    playLogsJson,
                    object : TypeToken<List<PlaySessionLog>>() {}.type
                ) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
        _playLogs.value = storedPlayLogs
            .sortedByDescending { it.timestamp }
        // Set at the end, so an exception thrown by the storage reads leaves the flag false and
        // the load runs again on the next call.
        loaded = true
    }

    /**
     * Lets callers fill the flows before collecting reports or playLogs, which do not load
     * anything by themselves.
     */
    fun warmupCache() {
        ensureLoaded()
    }

    /**
     * Serializes the entire current list, so storage always mirrors the in-memory flow after each
     * change.
     */
    private fun persistReports() {
        MMKVStore.putString(
            LocalJsonStore.fullKey(KEY_REPORTS, LocalJsonStore.Scope.USER),
            LocalJsonStore.gson().toJson(_reports.value)
        )
    }

    private fun persistPlayLogs() {
        MMKVStore.putString(
            LocalJsonStore.fullKey(KEY_PLAY_LOGS, LocalJsonStore.Scope.USER),
            LocalJsonStore.gson().toJson(_playLogs.value)
        )
    }

    fun reportsForBaby(babyId: String = BabyRepository.currentId()): List<DevAssessmentReport> {
        ensureLoaded()
        if (babyId.isBlank()) return _reports.value
        return _reports.value.filter { it.babyId == babyId || it.babyId.isBlank() }
    }

    fun latestReport(babyId: String = BabyRepository.currentId()): DevAssessmentReport? {
        return reportsForBaby(babyId).firstOrNull()
    }

    fun findReportById(id: String): DevAssessmentReport? {
        ensureLoaded()
        return _reports.value.find { it.id == id }
    }

    fun saveReport(report: DevAssessmentReport) {
        ensureLoaded()
        // Drops any stored report with the same id before adding the new one, so saving twice
        // updates rather than duplicates.
        _reports.value = (listOf(report) + _reports.value.filterNot { it.id == report.id })
            .sortedByDescending { it.timestamp }
        persistReports()
    }

    fun updateReportSync(
        reportId: String,
        syncState: SyncState,
        receiptId: String = "",
        syncedAt: Long = 0L
    ): DevAssessmentReport? {
        ensureLoaded()
        var updatedReport: DevAssessmentReport? = null
        // A blank receiptId keeps the old receipt and a non-positive syncedAt keeps the old time.
        // If no id matches, the list is rewritten unchanged and null is returned.
        _reports.value = _reports.value.map { report ->
            if (report.id == reportId) {
                report.copy(
                    syncState = syncState,
                    syncReceiptId = receiptId.ifBlank { report.syncReceiptId },
                    syncedAt = if (syncedAt > 0L) syncedAt else report.syncedAt
                ).also { updated -> updatedReport = updated }
            } else {
                report
            }
        }
        persistReports()
        return updatedReport
    }

    fun logPlaySession(log: PlaySessionLog) {
        ensureLoaded()
        // Logs are not deduplicated, so logging the same session twice counts it twice in
        // weeklyPlayStats.
        _playLogs.value = (listOf(log) + _playLogs.value).sortedByDescending { it.timestamp }
        persistPlayLogs()
    }

    fun playLogsForBaby(babyId: String = BabyRepository.currentId()): List<PlaySessionLog> {
        ensureLoaded()
        if (babyId.isBlank()) return _playLogs.value
        return _playLogs.value.filter { it.babyId == babyId || it.babyId.isBlank() }
    }

    fun weeklyPlayStats(
        babyId: String = BabyRepository.currentId(),
        nowMs: Long = System.currentTimeMillis()
    ): WeeklyPlayStats {
        val weekKey = DateUtils.weekStartKey(nowMs)
        val weekDays = DateUtils.weekDayKeys(weekKey).toSet()
        // Only logs whose day key falls in the current week's day keys count.
        val logs = playLogsForBaby(babyId).filter { log ->
            DateUtils.dayKey(log.timestamp) in weekDays
        }
        val totalSec = logs.sumOf { it.durationSec }
        return WeeklyPlayStats(
            sessionCount = logs.size,
            totalMinutes = if (totalSec <= 0) 0 else ((totalSec + 59) / 60).coerceAtLeast(1)
        )
    }

    data class WeeklyPlayStats(
        val sessionCount: Int,
        val totalMinutes: Int
    )

    fun pushRecommendationsToWeekPlan(
        report: DevAssessmentReport,
        nowMs: Long = System.currentTimeMillis()
    ): List<String> {
        val weekKey = DateUtils.weekStartKey(nowMs)
        val page = WeekPageRepository.get(weekKey)
        /**
         * Unknown game ids are skipped before take(3), so up to three known games are used.
         */
        val todoLines = report.recommendedGameIds.mapNotNull { gameId ->
            DevelopmentAssessmentEngine.gameById(gameId)?.let { game ->
                "${game.dimension.shortLabel}：${game.title}"
            }
        }.take(3)
        /**
         * With no known games, the week page is left untouched.
         */
        if (todoLines.isEmpty()) return emptyList()
        val todos = todoLines.map { WeekTodoItem(text = it, done = false) }
        val title = "四维测评强化（${report.weakestDimension.label} · ${report.overallScore}分）"
        WeekPageRepository.upsert(
            WeekPage(
                weekStartKey = weekKey,
                comment = title,
                todos = todos,
                keptDayKeys = page?.keptDayKeys.orEmpty()
            )
        )
        return todoLines
    }

    fun clear() {
        // Clears memory only; stored JSON remains, so the next query reloads it.
        _reports.value = emptyList()
        _playLogs.value = emptyList()
        loaded = false
    }

    fun clearData() {
        _reports.value = emptyList()
        _playLogs.value = emptyList()
        // Unlike clear, this also deletes the stored data, so the next load finds empty lists.
        LocalJsonStore.remove(KEY_REPORTS)
        LocalJsonStore.remove(KEY_PLAY_LOGS)
        loaded = false
    }
}
