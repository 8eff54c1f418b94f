/*
 * Pairs an optional day key with the label it shows.
 */
package com.privifen.kidschedulemanager.data.repository

data class DayPillOption(
    val dayKey: String?,
    val label: String,
)
