/*
 * Runs each repository's read or warm-up call once under a lock, after first creating a default
 * baby when none exists.
 */
package com.privifen.kidschedulemanager.data.repository

/**
 * Loads every repository's in-memory cache once; later calls are no-ops.
 */
object DataInitializer {
    @Volatile private var initialized = false

    @Synchronized
    fun init() {
        if (initialized) return
        // The flag is set before the calls, so a call that throws is not retried.
        initialized = true
        BabyRepository.ensureDefaultBabyIfEmpty()
        BabyRepository.currentId()
        RecordRepository.all()
        SpecialRepository.all()
        AlbumRepository.allPhotos()
        AlbumRepository.allAlbums()
        MilestoneRepository.count()
        SettingsRepository.allTags()
        DevAssessmentRepository.warmupCache()
    }
}
