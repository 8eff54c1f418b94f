/*
 * Filters, searches and groups baby records by day, all in memory and with no state kept between
 * calls. search narrows by category first, then by keyword; group turns any record list into a
 * flat display list of date headers, each followed by that day's rows.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordCategory
import com.privifen.kidschedulemanager.data.model.RecordListItem
import com.privifen.kidschedulemanager.util.DateUtils

/**
 * 记录时间线：纯内存过滤、搜索、按日分组。
 */
object RecordGrouper {

    fun filterByCategory(
        source: List<BabyRecord>,
        category: RecordCategory,
    ): List<BabyRecord> = when {
        // An "all" category returns the input list itself, unfiltered.
        category.isAll -> source
        // Favorites are chosen by each record's flag, whatever its own category.
        category == RecordCategory.FAVORITE -> source.filter { it.favorite }
        else -> source.filter { it.category == category }
    }

    fun search(
        source: List<BabyRecord>,
        keyword: String,
        category: RecordCategory,
    ): List<BabyRecord> {
        val byCategory = filterByCategory(source, category)
        // An empty or whitespace-only keyword skips text matching.
        if (keyword.isBlank()) return byCategory
        return byCategory.filter { record ->
            record.title.contains(keyword, ignoreCase = true) ||
                record.content.contains(keyword, ignoreCase = true) ||
                record.tags.any { tag -> tag.contains(keyword, ignoreCase = true) }
        }
    }

    /**
     * 按天分组。组内与时间轴均按时间倒序（新 → 旧）。
     */
    fun group(
        source: List<BabyRecord>,
        nowMs: Long = System.currentTimeMillis(),
    ): List<RecordListItem> {
        if (source.isEmpty()) return emptyList()

        val byDay = linkedMapOf<String, MutableList<BabyRecord>>()
        // Sorting before insertion makes the insertion-ordered map hold days newest-first. For
        // example, records at day2 10:00, day1 08:00 and day2 09:00 yield day2 with 2 records,
        // then day1 with 1.
        source.sortedByDescending { it.timestamp }.forEach { record ->
            byDay.getOrPut(DateUtils.dayKey(record.timestamp)) { mutableListOf() }.add(record)
        }

        val items = ArrayList<RecordListItem>(byDay.size * 2)
        byDay.forEach { (dayKey, dayRecords) ->
            val sorted = dayRecords.sortedByDescending { it.timestamp }
            // The header title comes from the day's newest record, compared against nowMs.
            val title = DateUtils.groupTitle(sorted.first().timestamp, nowMs)
            items += RecordListItem.DateHeader(
                title = title,
                dayKey = dayKey,
                count = sorted.size,
            )
            sorted.forEach { record ->
                items += RecordListItem.RecordRow(
                    record = record,
                    typeLabel = "",
                )
            }
        }
        return items
    }
}
