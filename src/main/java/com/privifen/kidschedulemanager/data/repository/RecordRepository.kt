/*
 * Holds the journal records in memory as a state flow, loaded once from user-scoped MMKV JSON and
 * written back after each change. Saves and deletes go to the server through RemoteWriter first.
 */
package com.privifen.kidschedulemanager.data.repository

import com.google.gson.reflect.TypeToken
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordCategory
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.remote.ChildRemoteDataSource
import com.privifen.kidschedulemanager.data.remote.RemoteWriter
import com.privifen.kidschedulemanager.data.source.LocalJsonStore
import com.privifen.kidschedulemanager.util.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object RecordRepository {
    private const val KEY_RECORDS = "records"

    private val _records = MutableStateFlow<List<BabyRecord>>(emptyList())
    val records: StateFlow<List<BabyRecord>> = _records.asStateFlow()

    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        // Set before reading, so a corrupt value leaves an empty list instead of being reparsed on
        // every call.
        loaded = true
        val json = LocalJsonStore.readString(KEY_RECORDS, "")
        _records.value = if (json.isEmpty()) emptyList() else try {
            LocalJsonStore.gson().fromJson<List<BabyRecord>>(json, object : TypeToken<List<BabyRecord>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun replace(list: List<BabyRecord>) {
        // Each replacement re-sorts newest first, so the flow, the store and every filtered list
        // below keep that order.
        _records.value = list.sortedByDescending { it.timestamp }
        LocalJsonStore.writeString(KEY_RECORDS, LocalJsonStore.gson().toJson(_records.value))
    }

    fun all(): List<BabyRecord> { ensureLoaded(); return _records.value }

    fun totalCount(): Int = all().size

    /**
     * Half-open range: start counts, end does not. Example: midnight to the next midnight covers
     * exactly one day, with no overlap into the next.
     */
    fun inRange(start: Long, end: Long): List<BabyRecord> = all().filter { it.timestamp in start until end }

    fun todayRecords(nowMs: Long = System.currentTimeMillis()): List<BabyRecord> =
        all().filter { DateUtils.isSameDay(it.timestamp, nowMs) }

    fun todayRecordCount(nowMs: Long = System.currentTimeMillis()): Int = todayRecords(nowMs).size

    fun todayFeedCount(nowMs: Long = System.currentTimeMillis()): Int = todayRecords(nowMs).count { it.type == RecordType.FEED }

    /**
     * Sums the M_DURATION metric of today's SLEEP records, counting a missing metric as 0.
     */
    fun todaySleepMinutes(nowMs: Long = System.currentTimeMillis()): Float =
        todayRecords(nowMs).filter { it.type == RecordType.SLEEP }.sumOf { (it.metric(BabyRecord.M_DURATION) ?: 0f).toDouble() }.toFloat()

    /**
     * Compares formatted day keys, so a record counts for the day that DateUtils.dayKey assigns to
     * its timestamp.
     */
    fun countForDay(dayKey: String): Int = all().count { DateUtils.dayKey(it.timestamp) == dayKey }

    fun hasAnyInWeek(weekStartKey: String): Boolean {
        // A set makes each record's membership test a single lookup.
        val days = DateUtils.weekDayKeys(weekStartKey).toSet()
        return all().any { DateUtils.dayKey(it.timestamp) in days }
    }

    /** 关键字匹配标题、正文、标签；FAVORITE 取收藏，ALL 不限大类。 */
    fun search(keyword: String, category: RecordCategory): List<BabyRecord> {
        val kw = keyword.trim()
        return all().filter { r ->
            (category == RecordCategory.ALL || (category == RecordCategory.FAVORITE && r.favorite) || r.category == category) &&
                (kw.isEmpty() || r.title.contains(kw) || r.content.contains(kw) || r.tags.any { it.contains(kw) })
        }
    }

    fun findById(id: String): BabyRecord? = all().firstOrNull { it.id == id }

    /** 新建或按 id 覆盖。 */
    suspend fun save(record: BabyRecord): Result<Unit> = RemoteWriter.write(
        { ChildRemoteDataSource.saveRecord(record) },
        { replace(all().filter { it.id != record.id } + record) }
    )

    suspend fun toggleFavorite(id: String): Result<Unit> {
        // An unknown id fails before any server call.
        val record = findById(id) ?: return Result.failure(IllegalStateException("记录不存在"))
        // Goes through save, so the server is written before the local list.
        return save(record.copy(favorite = !record.favorite))
    }

    suspend fun delete(id: String): Result<Unit> = RemoteWriter.write(
        { ChildRemoteDataSource.deleteRecord(id) },
        { replace(all().filter { it.id != id }) }
    )

    /** 拉取服务器记录覆盖本地。 */
    suspend fun refresh(): Result<Unit> = ChildRemoteDataSource.listRecords().map { replace(it); loaded = true }

    /**
     * Only memory is reset; the next read reloads from the store under the current user's keys.
     */
    fun clear() {
        _records.value = emptyList()
        loaded = false
    }
}
