/*
 * Holds the baby profiles in memory as a state flow, loaded once from user-scoped MMKV JSON; the
 * profile flagged isCurrent is the one every page shows. Changes go to the server through
 * RemoteWriter first; a default profile is made locally when none exists, and a signed-in refresh
 * writes the local profiles to a server that holds none.
 */
package com.privifen.kidschedulemanager.data.repository

import com.google.gson.reflect.TypeToken
import com.privifen.kidschedulemanager.data.model.BabyProfile
import com.privifen.kidschedulemanager.data.remote.ChildRemoteDataSource
import com.privifen.kidschedulemanager.data.remote.RemoteWriter
import com.privifen.kidschedulemanager.data.source.LocalJsonStore
import com.privifen.kidschedulemanager.util.DateUtils
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object BabyRepository {
    private const val KEY_BABIES = "babies"

    /**
     * Backing flow; every change goes through replace so the flow and MMKV stay the same.
     */
    private val _babies = MutableStateFlow<List<BabyProfile>>(emptyList())
    val babies: StateFlow<List<BabyProfile>> = _babies.asStateFlow()

    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        // Set before reading, so a missing or corrupt value is not reread on every call and simply
        // leaves the list empty.
        loaded = true
        val json = LocalJsonStore.readString(KEY_BABIES, "")
        // An empty string, JSON that Gson maps to null, or any parse exception all yield an empty
        // list.
        _babies.value = if (json.isEmpty()) emptyList() else try {
            LocalJsonStore.gson().fromJson<List<BabyProfile>>(json, object : TypeToken<List<BabyProfile>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun replace(list: List<BabyProfile>) {
        // 没有当前档案时第一个为当前
        _babies.value = if (list.isEmpty() || list.any { it.isCurrent }) list
        else list.mapIndexed { i, b -> b.copy(isCurrent = i == 0) }
        // Persists the normalised list, not the argument, so the stored JSON always has a current
        // profile when it has any profile at all.
        LocalJsonStore.writeString(KEY_BABIES, LocalJsonStore.gson().toJson(_babies.value))
    }

    /**
     * Every public read passes through here, which triggers the one-time load.
     */
    fun all(): List<BabyProfile> { ensureLoaded(); return _babies.value }

    /**
     * Null only when there are no profiles, because replace marks the first profile current
     * otherwise.
     */
    fun current(): BabyProfile? = all().firstOrNull { it.isCurrent }

    fun currentId(): String = current()?.id.orEmpty()

    fun ensureDefaultBabyIfEmpty() {
        if (all().isEmpty()) {
            // Created locally only; it reaches the server through refresh when the server holds no
            // profiles.
            replace(listOf(BabyProfile(id = UUID.randomUUID().toString(), nickname = "宝宝", birthTimeMs = System.currentTimeMillis(), isCurrent = true)))
        }
    }

    fun currentBirthDays(nowMs: Long = System.currentTimeMillis()): Int =
        current()?.let { DateUtils.daysSinceBirth(it.birthTimeMs, nowMs) } ?: 0

    fun currentAgeMonths(nowMs: Long = System.currentTimeMillis()): Int {
        val baby = current() ?: return 0
        val from = Calendar.getInstance().apply { timeInMillis = baby.birthTimeMs }
        val to = Calendar.getInstance().apply { timeInMillis = nowMs }
        // Calendar month difference, minus one when this month's birth day has not come yet.
        // Example: born 31 January, now 15 March gives 2 - 1 = 1 month.
        val months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH) -
            if (to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) 1 else 0
        // A birth time in the future gives a negative difference, which is clamped to 0.
        return months.coerceAtLeast(0)
    }

    /** 1岁2个月 / 3个月 / 12天；没有档案时为空。 */
    fun currentAgeText(nowMs: Long = System.currentTimeMillis()): String {
        if (current() == null) return ""
        val months = currentAgeMonths(nowMs)
        return when {
            // Example: 14 months gives "1岁2个月", and 12 months gives "1岁" with no month part.
            months >= 12 -> "${months / 12}岁" + if (months % 12 > 0) "${months % 12}个月" else ""
            months > 0 -> "${months}个月"
            else -> "${currentBirthDays(nowMs)}天"
        }
    }

    /** 新建或按 id 覆盖。 */
    suspend fun save(profile: BabyProfile): Result<Unit> = RemoteWriter.write(
        { ChildRemoteDataSource.saveBaby(profile) },
        { replace(all().filter { it.id != profile.id } + profile) }
    )

    suspend fun switchTo(id: String): Result<Unit> {
        // An unknown id fails at once, with no server call.
        val target = all().firstOrNull { it.id == id } ?: return Result.failure(IllegalStateException("档案不存在"))
        // The server receives only the target flagged current; the local update then clears the
        // flag on every other profile.
        return RemoteWriter.write(
            { ChildRemoteDataSource.saveBaby(target.copy(isCurrent = true)) },
            { replace(all().map { it.copy(isCurrent = it.id == id) }) }
        )
    }

    /**
     * If the deleted profile was the current one, replace makes the first remaining profile
     * current.
     */
    suspend fun delete(id: String): Result<Unit> = RemoteWriter.write(
        { ChildRemoteDataSource.deleteBaby(id) },
        { replace(all().filter { it.id != id }) }
    )

    /** 拉取服务器档案覆盖本地，保留本地的当前档案；服务器还没有档案时把本地档案（含默认档案）写上去。 */
    suspend fun refresh(): Result<Unit> = ChildRemoteDataSource.listBabies().mapCatching { remote ->
        val currentId = currentId()
        // When the server is empty the local list stays as it is; the first failed upload throws
        // and mapCatching turns it into a failed Result, so later profiles are not sent.
        if (remote.isEmpty()) all().forEach { ChildRemoteDataSource.saveBaby(it).getOrThrow() }
        else replace(if (remote.any { it.id == currentId }) remote.map { it.copy(isCurrent = it.id == currentId) } else remote)
        // Runs after either branch, so both sides being empty still leaves one local default
        // profile.
        ensureDefaultBabyIfEmpty()
    }

    /**
     * Only memory is reset; the stored JSON stays, and the next read reloads it under whatever
     * user is signed in then.
     */
    fun clear() {
        _babies.value = emptyList()
        loaded = false
    }
}
