/*
 * A sealed type for list entries, so a when expression can match both kinds: a day header with its
 * record count, or one record with its type label.
 */
package com.privifen.kidschedulemanager.data.model

/** 记录中心列表项：日期分隔头 / 一条记录。 */
sealed class RecordListItem {
    data class DateHeader(
        val title: String,   // "今天" / "04-19 周日"
        val dayKey: String,  // "yyyy-MM-dd"
        val count: Int       // 当日条数
    ) : RecordListItem()

    data class RecordRow(
        val record: BabyRecord,
        val typeLabel: String   // 类型标签
    ) : RecordListItem()
}
