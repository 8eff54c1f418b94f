/*
 * Builds the four parent-facing comparisons (feeds, average daily sleep, play minutes, milestones)
 * between the calendar week, month or year containing a given instant and the one before it.
 * compare first derives both half-open ranges, using currentRange and then previousRange from the
 * current start, and filters every input list against them. Count-based metrics go through
 * intDelta, while sleep gets its own decimal trend logic. All boundaries are local midnights from
 * a Calendar clone, so callers only pass data and an optional instant.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.Milestone
import com.privifen.kidschedulemanager.data.model.PlaySessionLog
import com.privifen.kidschedulemanager.data.model.RecordType
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 周期对比计算器（本周较上周 / 本月较上月 / 今年较去年）。
 *
 * 让家长看到 喂奶 / 睡眠 / 玩耍 / 重要记录 在 "当前周期" vs "上一周期" 各自是涨了、
 * 跌了还是持平，以及变化幅度。
 *
 * "周期"语义：
 *  - WEEK  → 本周（周一 00:00 起 7 天） vs 上周
 *  - MONTH → 本月（1 日 00:00 起 1 个月） vs 上月
 *  - YEAR  → 今年（1 月 1 日 00:00 起 1 年） vs 去年
 *
 * 区间均为半开 `[start, end)`。
 */
object GrowthComparisonCalculator {

    /**
     * FLAT means no change: equal integers for the count metrics, or a sleep change smaller than
     * 0.05 hours either way.
     */
    enum class Trend { UP, DOWN, FLAT }

    /**
     * 单项对比。
     * @param valueText 当前周期的展示文本，例如 "12 次"、"8.5 小时/天"、"3 次 · 65分"
     * @param deltaText 相对上周期的变化文本，例如 "较上周 ↑ +3 次"、"较上周 持平"
     */
    data class MetricDelta(
        val valueText: String,
        val deltaText: String,
        val trend: Trend
    )

    /** 周期对比结果：当前 vs 上一周期。 */
    data class PeriodComparison(
        val feed: MetricDelta,       // 喂奶
        val sleep: MetricDelta,      // 睡眠（均值 小时/天）
        val play: MetricDelta,       // 玩耍
        val milestone: MetricDelta   // 重要记录
    )

    /**
     * 计算当前周期 vs 上一周期的四类指标对比。
     *
     * 注意：睡眠日均按当前周期截至 [nowMs] 已过的天数归一化，避免本周/本月/今年尚未结束
     * 就按完整周期计算导致均值虚低；上一周期始终按完整自然周期计算。
     */
    fun compare(
        period: GrowthRepository.Period,
        records: List<BabyRecord>,
        playLogs: List<PlaySessionLog>,
        milestones: List<Milestone>,
        nowMs: Long = System.currentTimeMillis()
    ): PeriodComparison {
        val (curStart, curEnd) = currentRange(period, nowMs)
        /**
         * The previous range depends on the current start, so the two ranges always meet exactly,
         * with no gap and no overlap.
         */
        val (prevStart, prevEnd) = previousRange(period, curStart)
        val cycleLabel = when (period) {
            GrowthRepository.Period.WEEK -> "较上周"
            GrowthRepository.Period.MONTH -> "较上月"
            GrowthRepository.Period.YEAR -> "较去年"
        }

        /**
         * `until` leaves out the end, so a record stamped exactly at curEnd (next Monday 00:00)
         * falls in neither range.
         */
        val curRecords = records.filter { it.timestamp in curStart until curEnd }
        val prevRecords = records.filter { it.timestamp in prevStart until prevEnd }

        // 喂奶：次数对比
        val curFeed = curRecords.count { it.type == RecordType.FEED }
        val prevFeed = prevRecords.count { it.type == RecordType.FEED }
        val feed = intDelta(
            valueText = "$curFeed 次",
            curr = curFeed, prev = prevFeed, unit = "次", cycleLabel = cycleLabel
        )

        // 睡眠：日均时长对比（按周期已过天数归一化，保证当前未结束周期不被虚低）
        val curSleepDays = elapsedDays(curStart, curEnd, nowMs)
        /**
         * Passing prevEnd as "now" makes the elapsed time the whole previous period. For example,
         * a 30-day month gives 30.
         */
        val prevSleepDays = elapsedDays(prevStart, prevEnd, prevEnd) // 上期取完整周期
        /**
         * For example, 600 sleep minutes three days into the week gives 600 / 60 / 3 ≈ 3.3 hours
         * per day.
         */
        val curSleepHavg = sumSleepMinutes(curRecords) / 60.0 / curSleepDays
        val prevSleepHavg = sumSleepMinutes(prevRecords) / 60.0 / prevSleepDays
        val sleepDelta = curSleepHavg - prevSleepHavg
        /**
         * The 0.05 cutoff matches the one-decimal display, so a tiny change shows as flat rather
         * than as an arrow with 0.0h.
         */
        val sleepTrend = when {
            sleepDelta >= 0.05 -> Trend.UP
            sleepDelta <= -0.05 -> Trend.DOWN
            else -> Trend.FLAT
        }
        val sleep = MetricDelta(
            valueText = String.format(Locale.CHINA, "%.1f", curSleepHavg) + " 小时/天",
            deltaText = when (sleepTrend) {
                Trend.UP -> cycleLabel + " ↑ +" + String.format(Locale.CHINA, "%.1f", abs(sleepDelta)) + "h"
                Trend.DOWN -> cycleLabel + " ↓ -" + String.format(Locale.CHINA, "%.1f", abs(sleepDelta)) + "h"
                Trend.FLAT -> "$cycleLabel 持平"
            },
            trend = sleepTrend
        )

        // 玩耍：总时长对比
        val curPlay = playLogs.filter { it.timestamp in curStart until curEnd }
        val prevPlay = playLogs.filter { it.timestamp in prevStart until prevEnd }
        val curPlayMin = totalPlayMinutes(curPlay)
        val prevPlayMin = totalPlayMinutes(prevPlay)
        /**
         * With no sessions the value text leaves out the minutes part. Otherwise it reads, for
         * example, "3 次 · 65分".
         */
        val playValueText = if (curPlay.isEmpty()) {
            "0 次"
        } else {
            "${curPlay.size} 次 · ${curPlayMin}分"
        }
        /**
         * The trend compares total play minutes, not session counts, so fewer but longer sessions
         * can still show UP.
         */
        val play = intDelta(
            valueText = playValueText,
            curr = curPlayMin, prev = prevPlayMin, unit = "分", cycleLabel = cycleLabel
        )

        // 重要记录
        val curMilestones = milestones.count { it.timestamp in curStart until curEnd }
        val prevMilestones = milestones.count { it.timestamp in prevStart until prevEnd }
        val milestone = intDelta(
            valueText = "$curMilestones 个",
            curr = curMilestones, prev = prevMilestones, unit = "个", cycleLabel = cycleLabel
        )

        return PeriodComparison(feed, sleep, play, milestone)
    }

    private fun intDelta(
        valueText: String,
        curr: Int,
        prev: Int,
        unit: String,
        cycleLabel: String
    ): MetricDelta {
        val trend = when {
            curr > prev -> Trend.UP
            curr < prev -> Trend.DOWN
            else -> Trend.FLAT
        }
        val text = when (trend) {
            Trend.UP -> "$cycleLabel ↑ +${curr - prev} $unit"
            // abs keeps the sign in the literal "-". For example, curr 5 and prev 8 gives "↓ -3".
            Trend.DOWN -> "$cycleLabel ↓ -${abs(curr - prev)} $unit"
            Trend.FLAT -> "$cycleLabel 持平"
        }
        return MetricDelta(valueText, text, trend)
    }

    /**
     * A sleep record with no "duration" metric adds 0 minutes, but it still counts toward the
     * total.
     */
    private fun sumSleepMinutes(records: List<BabyRecord>): Double =
        records
            .filter { it.type == RecordType.SLEEP }
            .sumOf { (it.metric(BabyRecord.M_DURATION) ?: 0f).toDouble() }

    private fun totalPlayMinutes(logs: List<PlaySessionLog>): Int {
        val totalSec = logs.sumOf { it.durationSec }
        // Rounds up to whole minutes: 61 seconds gives 2 minutes and 1 second gives 1. A total of
        // zero or less gives 0.
        return if (totalSec <= 0) 0 else ((totalSec + 59) / 60).coerceAtLeast(1)
    }

    /** 当前周期在 [nowMs] 时刻已过的天数，最少 1 天（避免周期开头被除零）。 */
    private fun elapsedDays(startMs: Long, endMs: Long, nowMs: Long): Int {
        // Clamping to endMs stops a "now" past the period from making it longer than its calendar
        // length.
        val effectiveEnd = min(nowMs, endMs)
        if (effectiveEnd <= startMs) return 1
        // Rounds to the nearest day. For example, Wednesday 14:00 in a week that starts Monday
        // 00:00 is 2.58 days, which gives 3.
        return ((effectiveEnd - startMs) / MILLIS_PER_DAY.toDouble()).roundToInt().coerceAtLeast(1)
    }

    /** 当前周期：[nowMs] 所在自然周/月/年的半开区间。 */
    private fun currentRange(period: GrowthRepository.Period, nowMs: Long): Pair<Long, Long> {
        val cal = Calendar.getInstance(Locale.CHINA)
        cal.timeInMillis = nowMs
        return when (period) {
            GrowthRepository.Period.WEEK -> {
                // 周一为一周起点
                val dow = cal.get(Calendar.DAY_OF_WEEK) // 1=Sunday
                // DAY_OF_WEEK counts Sunday as 1, so Sunday goes back 6 days. Wednesday (4) gives
                // MONDAY(2) − 4 = −2.
                val daysFromMonday = if (dow == Calendar.SUNDAY) -6 else (Calendar.MONDAY - dow)
                cal.add(Calendar.DAY_OF_MONTH, daysFromMonday)
                val start = midnight(cal)
                // The end is recomputed through midnight instead of adding 7 × 24 hours, so it
                // lands on a local midnight even if a day has an unusual length.
                cal.add(Calendar.DAY_OF_MONTH, 7)
                start to midnight(cal)
            }
            GrowthRepository.Period.MONTH -> {
                cal.set(Calendar.DAY_OF_MONTH, 1)
                val start = midnight(cal)
                cal.add(Calendar.MONTH, 1)
                start to midnight(cal)
            }
            GrowthRepository.Period.YEAR -> {
                // The year start is midnight on January 1 of the year that contains nowMs.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.MONTH, Calendar.JANUARY)
                val start = midnight(cal)
                cal.add(Calendar.YEAR, 1)
                start to midnight(cal)
            }
        }
    }

    /** 上一完整周期：[currentStartMs] 向前一个周期。 */
    private fun previousRange(period: GrowthRepository.Period, currentStartMs: Long): Pair<Long, Long> {
        // Starts from the current period's start, which is already a local midnight, and steps
        // back one calendar week, month or year.
        val cal = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = currentStartMs }
        when (period) {
            GrowthRepository.Period.WEEK -> cal.add(Calendar.DAY_OF_MONTH, -7)
            GrowthRepository.Period.MONTH -> cal.add(Calendar.MONTH, -1)
            GrowthRepository.Period.YEAR -> cal.add(Calendar.YEAR, -1)
        }
        val start = midnight(cal)
        // 上一周期的结束 = 当前周期起点（半开区间无缝衔接）
        return start to currentStartMs
    }

    private fun midnight(cal: Calendar): Long {
        // Works on a clone so the caller's calendar keeps its date and time of day while
        // currentRange goes on adding to it.
        val c = cal.clone() as Calendar
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /**
     * This is a fixed 24-hour day, used only to turn elapsed milliseconds into a day count.
     */
    private const val MILLIS_PER_DAY = 24L * 60L * 60L * 1000L
}
