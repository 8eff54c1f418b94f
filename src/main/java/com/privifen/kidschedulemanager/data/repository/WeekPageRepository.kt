/*
 * Holds week pages in memory, keyed by week start key, and mirrors them as one JSON list in
 * user-scoped MMKV storage. Each public read or write goes through ensureLoaded, so the stored
 * list is read lazily once. Writes replace the map with a new copy so the StateFlow emits, then
 * persist the whole set. The helpers change one field of a page and write it back through upsert.
 */
package com.privifen.kidschedulemanager.data.repository

import com.google.gson.reflect.TypeToken
import com.privifen.kidschedulemanager.data.model.WeekPage
import com.privifen.kidschedulemanager.data.model.WeekTodoItem
import com.privifen.kidschedulemanager.data.source.LocalJsonStore
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.MMKVStore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object WeekPageRepository {

    private const val KEY_PAGES = "week_pages"

    private val _pages = MutableStateFlow<Map<String, WeekPage>>(emptyMap())
    val pages: StateFlow<Map<String, WeekPage>> = _pages.asStateFlow()

    /**
     * Set after the first load, so later ensureLoaded calls return at once.
     */
    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        val key = LocalJsonStore.fullKey(KEY_PAGES, LocalJsonStore.Scope.USER)
        val json = MMKVStore.getString(key)
        val list: List<WeekPage> = if (json.isEmpty()) {
            emptyList()
        } else {
            try {
                val type = object : TypeToken<List<WeekPage>>() {}.type
                LocalJsonStore.gson().fromJson<List<WeekPage>>(json, type).orEmpty()
            } catch (e: Exception) {
                emptyList()
            }
        }
        // If two pages share a weekStartKey, the later one in the list wins.
        _pages.value = list.associateBy { it.weekStartKey }
        loaded = true
    }

    private fun persist() {
        val key = LocalJsonStore.fullKey(KEY_PAGES, LocalJsonStore.Scope.USER)
        // Sorted by weekStartKey so the stored order does not depend on map order.
        MMKVStore.putString(key, LocalJsonStore.gson().toJson(_pages.value.values.sortedBy { it.weekStartKey }))
    }

    fun get(weekStartKey: String): WeekPage? {
        ensureLoaded()
        return _pages.value[weekStartKey]
    }

    fun upsert(page: WeekPage) {
        ensureLoaded()
        // A new map is assigned rather than the old one mutated, so the StateFlow sees a new value
        // and emits.
        val next = _pages.value.toMutableMap()
        next[page.weekStartKey] = page
        _pages.value = next
        persist()
    }

    fun clearWeek(weekStartKey: String) {
        ensureLoaded()
        val next = _pages.value.toMutableMap()
        next.remove(weekStartKey)
        _pages.value = next
        persist()
    }

    fun toggleTodoDone(weekStartKey: String, index: Int, done: Boolean) {
        val page = get(weekStartKey) ?: return
        // A missing page or an out-of-range index is a silent no-op.
        if (index !in page.todos.indices) return
        val todos = page.todos.toMutableList()
        todos[index] = todos[index].copy(done = done)
        upsert(page.copy(todos = todos))
    }

    fun setKeptDay(weekStartKey: String, dayKey: String, kept: Boolean, recordCount: Int) {
        // A day can be kept only when it has at least one record, while un-keeping is always
        // allowed. A missing page is created fresh first.
        if (kept && recordCount <= 0) return
        val page = get(weekStartKey) ?: WeekPage(weekStartKey = weekStartKey)
        val keptDays = page.keptDayKeys.toMutableSet()
        if (kept) keptDays.add(dayKey) else keptDays.remove(dayKey)
        upsert(page.copy(keptDayKeys = keptDays))
    }

    /** 当天记录为 0 且已纳入本周时，自动从本周移除。 */
    fun onRecordsChangedForDay(dayKey: String, recordCount: Int) {
        val ms = DateUtils.dayKeyToMillis(dayKey) ?: return
        val weekKey = DateUtils.weekStartKey(ms)
        val page = get(weekKey) ?: return
        if (recordCount <= 0 && dayKey in page.keptDayKeys) {
            setKeptDay(weekKey, dayKey, kept = false, recordCount = 0)
        }
    }

    fun normalizeTodos(raw: List<String>): Result<List<WeekTodoItem>> {
        // Blank entries are dropped and at most three are kept. For example, [" a ", "", "b", "c",
        // "d"] gives a, b, c, and input that is all blank gives a failure.
        val trimmed = raw.map { it.trim() }.filter { it.isNotEmpty() }
        if (trimmed.isEmpty()) {
            return Result.failure(IllegalArgumentException("at_least_one_todo"))
        }
        return Result.success(trimmed.take(3).map { WeekTodoItem(text = it) })
    }
}
