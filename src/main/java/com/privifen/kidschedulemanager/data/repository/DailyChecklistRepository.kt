/*
 * Holds today's five checklist flags as an observable list and saves them to the global scope of
 * LocalJsonStore as a day key plus a bit mask. ensureToday and setChecked compare the stored day
 * with today and reset every flag when they differ. clearToday resets the flags without reading
 * anything.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.source.LocalJsonStore
import com.privifen.kidschedulemanager.util.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object DailyChecklistRepository {

    const val ITEM_COUNT = 5

    private const val KEY_DAY = "daily_checklist_day"
    private const val KEY_MASK = "daily_checklist_mask"

    private val _checked = MutableStateFlow(List(ITEM_COUNT) { false })
    val checked: StateFlow<List<Boolean>> = _checked.asStateFlow()

    /**
     * Stays false until ensureToday first runs; while false, the stored mask is reread even when
     * the day already matches.
     */
    private var loaded = false

    fun ensureToday(nowMs: Long = System.currentTimeMillis()) {
        val today = DateUtils.dayKey(nowMs)
        val storedDay = LocalJsonStore.readString(KEY_DAY, "", LocalJsonStore.Scope.GLOBAL)
        if (loaded && storedDay == today) return
        // On a new day, the flags reset and persist writes today with mask 0, so later checks
        // match.
        if (storedDay != today) {
            _checked.value = List(ITEM_COUNT) { false }
            persist(today, 0)
        } else {
            val mask = LocalJsonStore.readInt(KEY_MASK, 0, LocalJsonStore.Scope.GLOBAL)
            _checked.value = maskToList(mask)
        }
        loaded = true
    }

    fun setChecked(index: Int, checked: Boolean, nowMs: Long = System.currentTimeMillis()) {
        ensureToday(nowMs)
        // Out-of-range indices are ignored, but only after the day check has run.
        if (index !in 0 until ITEM_COUNT) return
        val current = _checked.value.toMutableList()
        // An unchanged value emits no new list and writes nothing.
        if (current[index] == checked) return
        current[index] = checked
        _checked.value = current
        persist(DateUtils.dayKey(nowMs), listToMask(current))
    }

    fun clearToday(nowMs: Long = System.currentTimeMillis()) {
        _checked.value = List(ITEM_COUNT) { false }
        persist(DateUtils.dayKey(nowMs), 0)
    }

    private fun persist(dayKey: String, mask: Int) {
        LocalJsonStore.writeString(KEY_DAY, dayKey, LocalJsonStore.Scope.GLOBAL)
        LocalJsonStore.writeInt(KEY_MASK, mask, LocalJsonStore.Scope.GLOBAL)
    }

    private fun listToMask(list: List<Boolean>): Int {
        var mask = 0
        // Bit i holds item i, so items 0 and 2 checked give 1 + 4 = 5.
        list.forEachIndexed { i, v -> if (v) mask = mask or (1 shl i) }
        return mask
    }

    /**
     * Reverses listToMask: mask 5 gives [true, false, true, false, false], and bits from
     * ITEM_COUNT up are ignored.
     */
    private fun maskToList(mask: Int): List<Boolean> =
        List(ITEM_COUNT) { i -> (mask shr i) and 1 == 1 }
}
