package com.privifen.kidschedulemanager.data.model

/** 适龄成长建议。 */
data class GrowthSuggestion(
    val ageMinMonths: Int,
    val ageMaxMonths: Int,
    val domain: String,
    val description: String,
    val suggestion: String,
    val safetyNote: String,
)
