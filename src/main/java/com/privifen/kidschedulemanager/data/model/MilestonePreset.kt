package com.privifen.kidschedulemanager.data.model

/** 里程碑预设：id、标题、参考月龄。 */
data class MilestonePreset(val id: String, val title: String, val refMonths: Int)
