package com.privifen.kidschedulemanager.data.model

import java.util.UUID

/** 已达成的成长里程碑。 */
data class Milestone(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val timestamp: Long,
    val presetId: String = "",
)
