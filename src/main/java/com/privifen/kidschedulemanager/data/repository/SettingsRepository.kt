/*
 * App preferences kept in global-scope MMKV and mirrored in state flows: record tags (seeded from
 * SeedData.defaultTags), the quick-record order, the daily tip index, the weekly notice switch and
 * the tab opened at start.
 */
package com.privifen.kidschedulemanager.data.repository

import com.google.gson.reflect.TypeToken
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.source.LocalJsonStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object SettingsRepository {
    private const val KEY_TAGS = "tags"
    private const val KEY_QUICK_ORDER = "quick_order"
    private const val KEY_TIP_INDEX = "tip_index"
    private const val KEY_NOTIFY_WEEKLY = "notify_weekly"
    private const val KEY_DEFAULT_TAB = "default_tab"
    /**
     * Every key here is global, so these settings are shared across users, unlike records and
     * profiles.
     */
    private val SCOPE = LocalJsonStore.Scope.GLOBAL

    private fun readList(key: String): List<String>? {
        val json = LocalJsonStore.readString(key, "", SCOPE)
        // Returns null for a missing or unparsable list, so callers fall back to their defaults.
        return if (json.isEmpty()) null else try {
            LocalJsonStore.gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Read once when the object is first used; after that, saveTags keeps the flow and the store
     * in step.
     */
    private val _tags = MutableStateFlow(readList(KEY_TAGS) ?: SeedData.defaultTags())
    val tags: StateFlow<List<String>> = _tags.asStateFlow()

    /**
     * Stored names are mapped back to RecordType; a name with no matching constant is dropped.
     * Example: ["FEED", "X"] gives [FEED].
     */
    private val _quickOrder = MutableStateFlow(
        readList(KEY_QUICK_ORDER)?.mapNotNull { name -> RecordType.values().firstOrNull { it.name == name } } ?: RecordType.QUICK_ORDER
    )
    val quickOrder: StateFlow<List<RecordType>> = _quickOrder.asStateFlow()

    /**
     * Starts at the first tip when nothing is stored.
     */
    private val _tipIndex = MutableStateFlow(LocalJsonStore.readInt(KEY_TIP_INDEX, 0, SCOPE))
    val tipIndex: StateFlow<Int> = _tipIndex.asStateFlow()

    /**
     * Stored as 1 or 0 because the store holds ints, not booleans.
     */
    private val _notifyWeekly = MutableStateFlow(LocalJsonStore.readInt(KEY_NOTIFY_WEEKLY, 0, SCOPE) == 1)
    val notifyWeekly: StateFlow<Boolean> = _notifyWeekly.asStateFlow()

    fun allTags(): List<String> = _tags.value

    fun saveTags(tags: List<String>) {
        _tags.value = tags
        LocalJsonStore.writeString(KEY_TAGS, LocalJsonStore.gson().toJson(tags), SCOPE)
    }

    fun saveQuickOrder(order: List<RecordType>) {
        _quickOrder.value = order
        LocalJsonStore.writeString(KEY_QUICK_ORDER, LocalJsonStore.gson().toJson(order.map { it.name }), SCOPE)
    }

    /** 推进到下一条小贴士，到末尾回到第一条。 */
    fun nextTip() {
        // Wraps around. Example: with 5 tips, index 4 goes to 0.
        _tipIndex.value = (_tipIndex.value + 1) % SeedData.dailyTips.size
        LocalJsonStore.writeInt(KEY_TIP_INDEX, _tipIndex.value, SCOPE)
    }

    fun setNotifyWeekly(on: Boolean) {
        _notifyWeekly.value = on
        LocalJsonStore.writeInt(KEY_NOTIFY_WEEKLY, if (on) 1 else 0, SCOPE)
    }

    /**
     * Read from the store on every call; unlike the others, this setting has no flow.
     */
    fun defaultTabIndex(): Int = LocalJsonStore.readInt(KEY_DEFAULT_TAB, 0, SCOPE)

    fun setDefaultTabIndex(index: Int) {
        LocalJsonStore.writeInt(KEY_DEFAULT_TAB, index, SCOPE)
    }
}
