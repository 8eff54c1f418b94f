/*
 * Holds one-shot navigation requests in volatile fields, and each consume call returns the pending
 * value and then clears it.
 */
package com.privifen.kidschedulemanager.ui.record

object RecordsNavigation {
    @Volatile
    var pendingDayKey: String? = null

    @Volatile
    var pendingTodayOnly: Boolean = false

    /**
     * A second request made before the first is consumed overwrites the earlier day key.
     */
    fun requestOpenDay(dayKey: String) {
        pendingDayKey = dayKey
    }

    fun consumeDayKey(): String? {
        val v = pendingDayKey ?: return null
        pendingDayKey = null
        return v
    }

    fun consumeTodayOnly(): Boolean {
        if (!pendingTodayOnly) return false
        pendingTodayOnly = false
        return true
    }
}
