/*
 * Sorts records into time-of-day slots by the clock hour of their timestamps, then flattens them
 * into header-plus-row list items. It also builds day filter options covering the last few days.
 * For each record, group calls slotOf to pick its bucket. recentDayPills relies on
 * DateUtils.dayKey to key each day.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.util.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeOfDayRecordGrouper {

    private const val MILLIS_PER_DAY = 24L * 60L * 60L * 1000L

    fun slotOf(timestampMs: Long): TimeOfDaySlot {
        val cal = Calendar.getInstance(Locale.CHINA).apply {
            timeInMillis = timestampMs
        }
        // The hour comes from the default time zone, because getInstance(Locale) sets only the
        // locale. For example, 08:59 is MORNING, 09:00 is FORENOON and 03:00 is EVENING_NIGHT.
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        return when (hour) {
            in 5..8 -> TimeOfDaySlot.MORNING
            in 9..11 -> TimeOfDaySlot.FORENOON
            in 12..16 -> TimeOfDaySlot.AFTERNOON
            else -> TimeOfDaySlot.EVENING_NIGHT
        }
    }

    fun group(records: List<BabyRecord>): List<TimeOfDayListItem> {
        if (records.isEmpty()) return emptyList()
        val buckets = linkedMapOf<TimeOfDaySlot, MutableList<BabyRecord>>()
        // Every slot is pre-filled in enum order, so headers always come out in enum order
        // whatever order the records arrive in.
        TimeOfDaySlot.values().forEach { buckets[it] = mutableListOf() }
        // Sorting before bucketing keeps each slot's rows newest first.
        records.sortedByDescending { it.timestamp }.forEach { r ->
            buckets[slotOf(r.timestamp)]?.add(r)
        }
        val out = ArrayList<TimeOfDayListItem>(records.size + TimeOfDaySlot.values().size)
        for (slot in TimeOfDaySlot.values()) {
            val inSlot = buckets[slot].orEmpty()
            // Slots with no records get no header.
            if (inSlot.isEmpty()) continue
            out.add(
                TimeOfDayListItem.SlotHeader(
                    slot = slot,
                    count = inSlot.size,
                    typeCount = inSlot.map { it.type }.distinct().size
                )
            )
            inSlot.forEach { out.add(TimeOfDayListItem.RecordRow(it)) }
        }
        return out
    }

    fun recentDayPills(nowMs: Long = System.currentTimeMillis(), days: Int = 7): List<DayPillOption> {
        val out = ArrayList<DayPillOption>(days + 1)
        // The first option has a null key and stands for no day filter. With the defaults that
        // makes 8 options: this one plus today back to six days ago.
        out.add(DayPillOption(dayKey = null, label = "全部"))
        val fmt = SimpleDateFormat("M/d", Locale.CHINA)
        for (i in 0 until days) {
            // Steps back in whole 24-hour spans from nowMs.
            val ms = nowMs - i * MILLIS_PER_DAY
            val key = DateUtils.dayKey(ms)
            val label = when (i) {
                0 -> "今天"
                1 -> "昨天"
                else -> fmt.format(Date(ms))
            }
            out.add(DayPillOption(dayKey = key, label = label))
        }
        return out
    }
}
