/*
 * Holds summary figures for one period between two millisecond timestamps, with every count and
 * total defaulting to zero.
 */
package com.privifen.kidschedulemanager.data.model

data class PeriodSummary(
    val periodLabel: String,
    val periodStartMs: Long,
    val periodEndMs: Long,
    val recordCount: Int = 0,
    val feedCount: Int = 0,
    val feedTotalMl: Float = 0f,
    val sleepMinutes: Float = 0f,
    val newMilestones: Int = 0,
    val latestHeight: Float = 0f,
    val latestWeight: Float = 0f
)
