package com.privifen.kidschedulemanager.data.model

/**
 * One completed development assessment.
 *
 * Stores completed assessment snapshots and optional incremental deltas.
 */
data class DevAssessmentReport(
    val id: String,
    val babyId: String = "",
    val timestamp: Long,
    val ageBand: AgeBand,
    val overallScore: Int,
    val dimensionScores: Map<DevDimension, Int>,
    /** Id of the previous report (null for the first). */
    val previousReportId: String? = null,
    /** Incremental per-dimension change vs previous. */
    val dimensionDeltas: Map<DevDimension, Int> = emptyMap(),
    val overallDelta: Int? = null,
    /** Dimension with the lowest score. */
    val weakestDimension: DevDimension,
    /** Ids of recommended games. */
    val recommendedGameIds: List<String>,

    /** Cloud sync state for this assessment. Defaults to LOCAL_ONLY. */
    val syncState: SyncState = SyncState.LOCAL_ONLY,
    /** Sync receipt id, empty before a sync. */
    val syncReceiptId: String = "",
    /** Last synchronized timestamp, 0 if never synced. */
    val syncedAt: Long = 0L
)
