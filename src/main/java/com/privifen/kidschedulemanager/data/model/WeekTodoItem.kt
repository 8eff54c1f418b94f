package com.privifen.kidschedulemanager.data.model

/** 周页一条待办：内容 + 是否完成。 */
data class WeekTodoItem(
    val text: String,
    val done: Boolean = false
)
