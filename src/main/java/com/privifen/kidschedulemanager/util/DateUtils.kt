package com.privifen.kidschedulemanager.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Day keys (yyyy-MM-dd), weeks starting on Monday, and the date texts the screens show. */
object DateUtils {
    private const val DAY_MS = 24L * 60 * 60 * 1000
    private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    private fun format(pattern: String, ms: Long): String = SimpleDateFormat(pattern, Locale.CHINA).format(ms)

    fun dayKey(ms: Long = System.currentTimeMillis()): String = format("yyyy-MM-dd", ms)

    fun dateTimeText(ms: Long): String = format("yyyy-MM-dd HH:mm", ms)

    fun timeText(ms: Long): String = format("HH:mm", ms)

    fun dayKeyToMillis(dayKey: String): Long? = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { isLenient = false }.parse(dayKey)?.time
    } catch (e: Exception) {
        null
    }

    fun addDaysToDayKey(dayKey: String, days: Int): String? {
        val ms = dayKeyToMillis(dayKey) ?: return null
        return dayKey(Calendar.getInstance().apply { timeInMillis = ms; add(Calendar.DAY_OF_MONTH, days) }.timeInMillis)
    }

    /** The Monday of the week holding [ms]. */
    fun weekStartKey(ms: Long = System.currentTimeMillis()): String {
        val c = Calendar.getInstance().apply { timeInMillis = ms }
        val back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7
        c.add(Calendar.DAY_OF_MONTH, -back)
        return dayKey(c.timeInMillis)
    }

    fun weekDayKeys(weekStartKey: String): List<String> = (0..6).mapNotNull { addDaysToDayKey(weekStartKey, it) }

    /** 12月21日 - 12月27日 */
    fun weekTitle(weekStartKey: String): String {
        val start = dayKeyToMillis(weekStartKey) ?: return weekStartKey
        val end = dayKeyToMillis(addDaysToDayKey(weekStartKey, 6) ?: weekStartKey) ?: start
        return format("M月d日", start) + " - " + format("M月d日", end)
    }

    /** 今天 / 昨天 / 04-19 周日 */
    fun groupTitle(ms: Long, nowMs: Long = System.currentTimeMillis()): String = when {
        isSameDay(ms, nowMs) -> "今天"
        isSameDay(ms, nowMs - DAY_MS) -> "昨天"
        else -> format("MM-dd", ms) + " " + WEEK_DAYS[Calendar.getInstance().apply { timeInMillis = ms }.get(Calendar.DAY_OF_WEEK) - 1]
    }

    fun isSameDay(a: Long, b: Long): Boolean = dayKey(a) == dayKey(b)

    fun startOfYearMonth(year: Int, month1Based: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month1Based - 1, 1) }.timeInMillis

    fun daysSinceBirth(birthMs: Long, nowMs: Long): Int {
        val birth = dayKeyToMillis(dayKey(birthMs)) ?: return 0
        val now = dayKeyToMillis(dayKey(nowMs)) ?: return 0
        return ((now - birth + DAY_MS / 2) / DAY_MS).toInt()
    }
}
