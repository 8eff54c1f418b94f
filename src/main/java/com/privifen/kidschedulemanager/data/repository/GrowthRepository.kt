/*
 * Builds the growth page data from the records held by RecordRepository and MilestoneRepository.
 * periodRange turns a week, month or year into a [start, end) millisecond window, and
 * periodSummary filters and totals feed, sleep and growth records inside it. charts instead plots
 * height and weight against the baby's age in months, and buckets the last N days of feed, sleep
 * and temperature records into per-day arrays. startOfDay and monthsBetween are the shared
 * calendar helpers, and both read a Locale.CHINA calendar.
 */
package com.privifen.kidschedulemanager.data.repository

import androidx.annotation.StringRes
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.GrowthCharts
import com.privifen.kidschedulemanager.data.model.PeriodSummary
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.util.DateUtils
import java.util.Calendar
import java.util.Locale

/** 成长页：时段总结 + 图表序列 */
object GrowthRepository {

    /**
     * Each period carries only the string resource for its label; periodRange decides which window
     * it maps to.
     */
    enum class Period(@StringRes val labelRes: Int) {
        WEEK(R.string.growth_period_week),
        MONTH(R.string.growth_period_month),
        YEAR(R.string.growth_period_year),
    }

    /** 时段范围（周=本周一至下一周一；月=1日至下月1日；年=1月1日至次年1月1日，毫秒 [start,end)）。 */
    fun periodRange(period: Period, nowMs: Long = System.currentTimeMillis()): Pair<Long, Long> {
        // The calendar starts at today's midnight and is moved in place to the period's first day;
        // each end bound is computed on a clone so c is not moved again, and falls on a midnight.
        val c = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = startOfDay(nowMs) }
        return when (period) {
            Period.WEEK -> {
                val day = c.get(Calendar.DAY_OF_WEEK)
                // Steps back to Monday: on Sunday (1) the diff is -6, on Wednesday (4) it is
                // MONDAY(2) - 4 = -2, and on Monday it is 0.
                val diff = if (day == Calendar.SUNDAY) -6 else Calendar.MONDAY - day
                c.add(Calendar.DATE, diff)
                val start = startOfDay(c.timeInMillis)
                val end = (c.clone() as Calendar).apply { add(Calendar.DATE, 7) }.timeInMillis
                start to end
            }
            Period.MONTH -> {
                c.set(Calendar.DAY_OF_MONTH, 1)
                val start = startOfDay(c.timeInMillis)
                val end = (c.clone() as Calendar).apply { add(Calendar.MONTH, 1) }.timeInMillis
                start to end
            }
            Period.YEAR -> {
                // Moves to 1 January of the current year; startOfDay then drops the time of day
                // for the start bound.
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.set(Calendar.MONTH, Calendar.JANUARY)
                val start = startOfDay(c.timeInMillis)
                val end = (c.clone() as Calendar).apply { add(Calendar.YEAR, 1) }.timeInMillis
                start to end
            }
        }
    }

    /**
     * Totals only records whose timestamps fall in the period window, and counts milestones
     * against the same [start, end) bounds.
     */
    fun periodSummary(period: Period, nowMs: Long = System.currentTimeMillis()): PeriodSummary {
        val (start, end) = periodRange(period, nowMs)
        val records = RecordRepository.inRange(start, end)
        val feeds = records.filter { it.type == RecordType.FEED }
        val sleeps = records.filter { it.type == RecordType.SLEEP }
        val growth = records.filter { it.type == RecordType.GROWTH }
        // Height and weight come from the single newest growth record, so if that record lacks one
        // metric the summary reports 0 for it, even when an older record has it.
        val latest = growth.sortedBy { it.timestamp }.lastOrNull()
        val milestones = MilestoneRepository.all().count { it.timestamp in start until end }
        return PeriodSummary(
            periodLabel = "",
            periodStartMs = start,
            periodEndMs = end,
            recordCount = records.size,
            feedCount = feeds.size,
            feedTotalMl = feeds.sumOf { (it.metric(BabyRecord.M_AMOUNT) ?: 0f).toDouble() }.toFloat(),
            sleepMinutes = sleeps.sumOf { (it.metric(BabyRecord.M_DURATION) ?: 0f).toDouble() }.toFloat(),
            newMilestones = milestones,
            latestHeight = latest?.metric(BabyRecord.M_HEIGHT) ?: 0f,
            latestWeight = latest?.metric(BabyRecord.M_WEIGHT) ?: 0f,
        )
    }

    /**
     * Missing amount or duration metrics add 0 to the daily sums, and records without height or
     * weight are dropped from that series.
     */
    fun charts(days: Int = 7, nowMs: Long = System.currentTimeMillis()): GrowthCharts {
        val all = RecordRepository.all()
        val growth = all.filter { it.type == RecordType.GROWTH }.sortedBy { it.timestamp }
        // With no current baby, birth falls back to now, so every point from a past record clamps
        // to month 0.
        val birth = BabyRepository.current()?.birthTimeMs ?: nowMs
        val heights = growth.mapNotNull { r -> r.metric(BabyRecord.M_HEIGHT)?.let { monthsBetween(birth, r.timestamp) to it } }
        val weights = growth.mapNotNull { r -> r.metric(BabyRecord.M_WEIGHT)?.let { monthsBetween(birth, r.timestamp) to it } }
        val feeds = FloatArray(days)
        val sleeps = FloatArray(days)
        val temps = FloatArray(days)
        var tempCount = 0
        for (i in 0 until days) {
            // With days = 7, index 0 is six days before nowMs and index 6 is nowMs's own day;
            // buckets match records by calendar day, not by a 24-hour window.
            val d = nowMs - (days - 1 - i) * MILLIS_PER_DAY
            val dayRecords = all.filter { DateUtils.isSameDay(it.timestamp, d) }
            feeds[i] = dayRecords.filter { it.type == RecordType.FEED }
                .sumOf { (it.metric(BabyRecord.M_AMOUNT) ?: 0f).toDouble() }.toFloat()
            sleeps[i] = dayRecords.filter { it.type == RecordType.SLEEP }
                .sumOf { (it.metric(BabyRecord.M_DURATION) ?: 0f).toDouble() }.toFloat()
            val temp = dayRecords.filter { it.type == RecordType.TEMP }
            // average() of an empty list is NaN, so a day with no temperature values stores NaN
            // rather than 0.
            temps[i] = temp.mapNotNull { it.metric(BabyRecord.M_VALUE) }.average().toFloat()
            // Counts every TEMP record of the day, including those that have no value metric.
            tempCount += temp.size
        }
        return GrowthCharts(
            heightPoints = heights,
            weightPoints = weights,
            feedPoints = feeds.mapIndexed { i, v -> i.toFloat() to v },
            sleepPoints = sleeps.mapIndexed { i, v -> i.toFloat() to v },
            bodyTempPoints = temps.mapIndexed { i, v -> i.toFloat() to v },
            feedSummary = feeds.sum().toInt(),
            napCount = 6,
            consecutiveSleepHours = 8,
            tempRecordCount = tempCount,
        )
    }

    /** 指定日的记录列表（用于日期详情弹窗）。 */
    fun recordsOfDay(dayKey: String): List<BabyRecord> =
        RecordRepository.all().filter { DateUtils.dayKey(it.timestamp) == dayKey }

    /**
     * Counts whole calendar months and subtracts one when the day of month has not been reached
     * yet. For example, 31 January to 15 March gives 2, then 15 < 31 gives 1. A target before the
     * birth time clamps to 0.
     */
    private fun monthsBetween(fromMs: Long, toMs: Long): Float {
        val from = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = fromMs }
        val to = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = toMs }
        val months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 +
            (to.get(Calendar.MONTH) - from.get(Calendar.MONTH))
        val partial = if (to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) months - 1 else months
        return partial.coerceAtLeast(0).toFloat()
    }

    /**
     * Zeroes hour, minute, second and millisecond in the default time zone, giving local midnight
     * of the same day.
     */
    private fun startOfDay(timeMs: Long): Long {
        val c = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = timeMs }
        c.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return c.timeInMillis
    }

    private const val MILLIS_PER_DAY = 86_400_000L
}
