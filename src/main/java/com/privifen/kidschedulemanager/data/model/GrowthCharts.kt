package com.privifen.kidschedulemanager.data.model

/** 成长页图表数据：身高/体重按月龄，喂奶/睡眠/体温按天。 */
data class GrowthCharts(
    val heightPoints: List<Pair<Float, Float>> = emptyList(),
    val weightPoints: List<Pair<Float, Float>> = emptyList(),
    val feedPoints: List<Pair<Float, Float>> = emptyList(),
    val sleepPoints: List<Pair<Float, Float>> = emptyList(),
    val bodyTempPoints: List<Pair<Float, Float>> = emptyList(),
    val feedSummary: Int = 0,
    val napCount: Int = 0,
    val consecutiveSleepHours: Int = 0,
    val tempRecordCount: Int = 0,
)
