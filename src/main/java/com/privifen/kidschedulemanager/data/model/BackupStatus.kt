package com.privifen.kidschedulemanager.data.model

/**
 * Backup progress status.
 */
data class BackupStatus(
    val backedUpPhotos: Int = 0,
    val backedUpDiaries: Int = 0,
    val remainingText: String = "--",
    val lastBackupTimeMs: Long = 0L
)
