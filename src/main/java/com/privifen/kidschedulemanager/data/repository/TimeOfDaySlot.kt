/*
 * Four time-of-day slots, each with a display label and an hour-range text. group emits them in
 * this declared order.
 */
package com.privifen.kidschedulemanager.data.repository

enum class TimeOfDaySlot(val label: String, val rangeText: String) {
    MORNING("清晨", "05:00–09:00"),
    FORENOON("上午", "09:00–12:00"),
    AFTERNOON("午后", "12:00–17:00"),
    EVENING_NIGHT("傍晚夜间", "17:00–05:00")
}
