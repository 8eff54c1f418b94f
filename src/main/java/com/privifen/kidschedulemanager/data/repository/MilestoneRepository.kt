/*
 * Holds the baby's achieved milestones in memory as a state flow, loaded once from user-scoped
 * MMKV JSON and written back after each change.
 */
package com.privifen.kidschedulemanager.data.repository

import com.google.gson.reflect.TypeToken
import com.privifen.kidschedulemanager.data.model.Milestone
import com.privifen.kidschedulemanager.data.source.LocalJsonStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object MilestoneRepository {
    private const val KEY_MILESTONES = "milestones"

    private val _milestones = MutableStateFlow<List<Milestone>>(emptyList())
    val milestones: StateFlow<List<Milestone>> = _milestones.asStateFlow()

    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        // Marked loaded before reading, so an unreadable value is not retried and leaves the list
        // empty.
        loaded = true
        val json = LocalJsonStore.readString(KEY_MILESTONES, "")
        _milestones.value = if (json.isEmpty()) emptyList() else try {
            LocalJsonStore.gson().fromJson<List<Milestone>>(json, object : TypeToken<List<Milestone>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Triggers the one-time load from MMKV.
     */
    fun all(): List<Milestone> { ensureLoaded(); return _milestones.value }

    fun count(): Int = all().size

    /** 新建或按 id 覆盖。 */
    fun save(milestone: Milestone) {
        // Replaces by id, then sorts newest first, so the flow and the stored JSON keep that
        // order; this write stays local with no server call.
        _milestones.value = (all().filter { it.id != milestone.id } + milestone).sortedByDescending { it.timestamp }
        LocalJsonStore.writeString(KEY_MILESTONES, LocalJsonStore.gson().toJson(_milestones.value))
    }

    fun clear() {
        // Resetting loaded makes the next read reload from the store under the current user's
        // keys.
        _milestones.value = emptyList()
        loaded = false
    }
}
