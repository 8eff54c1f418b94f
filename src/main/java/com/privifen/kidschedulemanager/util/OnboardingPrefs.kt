package com.privifen.kidschedulemanager.util

/** Whether the onboarding pages were completed once; the splash screen reads it to skip them. */
object OnboardingPrefs {
    private const val KEY_COMPLETED = "onboarding_completed"

    fun isCompleted(): Boolean = MMKVStore.getString(KEY_COMPLETED) == "1"

    fun markCompleted() {
        MMKVStore.putString(KEY_COMPLETED, "1")
    }
}
