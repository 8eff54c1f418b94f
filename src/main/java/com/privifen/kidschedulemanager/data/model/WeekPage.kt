package com.privifen.kidschedulemanager.data.model

/**
 * 一页周记录：本周待办 + 周评论 + 需保留的日期。
 */
data class WeekPage(
    val weekStartKey: String,                  // 所属周的起始日期键
    val comment: String = "",                  // 周评论
    val todos: List<WeekTodoItem> = emptyList(),
    val keptDayKeys: Set<String> = emptySet()  // 本周需保留的日期键
)
