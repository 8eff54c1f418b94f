/*
 * Holds one journal entry of any record type as an immutable value, with optional fields
 * defaulting to empty strings, empty lists or null. Numeric readings go in the metrics map under
 * the companion's string keys. Category defaults to the one derived from type when the object is
 * built, so a later copy that changes type keeps the old category unless it is passed again.
 */
package com.privifen.kidschedulemanager.data.model

import java.util.UUID

/**
 * BabyRecord — UNIFIED model for every baby journal entry.
 *
 * Field usage by record type (unused fields stay at their defaults — nothing is lost).
 */
data class BabyRecord(
    val id: String = UUID.randomUUID().toString(),
    val type: RecordType,
    val timestamp: Long,
    val title: String = "",
    val content: String = "",
    val mood: Mood? = null,
    val tags: List<String> = emptyList(),
    /** Uri/path strings (photo, video, audio, file). Multiple supported. */
    val mediaPaths: List<String> = emptyList(),
    val location: String = "",
    /**
     * Measurement / status fields keyed by an M_* constant.  Values are always
     * Float.
     */
    val metrics: Map<String, Float> = emptyMap(),
    val favorite: Boolean = false,
    /** Mirror of the owning baby. */
    val babyId: String = "",
    /** Cached category (derived from type) so UI grouping is a plain lookup. */
    val category: RecordCategory = type.category
) {
    /** The first attached media path, or empty if there is none. */
    val firstMedia: String
        get() = mediaPaths.firstOrNull().orEmpty()

    /**
     * Uses the caller's label when title is blank or only whitespace; for example, title "  " with
     * label "Feeding" returns "Feeding".
     */
    fun displayTitle(typeLabel: String): String = title.ifBlank { typeLabel }

    /** Returns null if the key is missing. */
    fun metric(key: String): Float? = metrics[key]

    /**
     * Keys for the metrics map; metric(M_WEIGHT) returns null when no weight was stored.
     */
    companion object {
        const val M_AMOUNT = "amount"
        const val M_DURATION = "duration"
        const val M_START = "startTime"
        const val M_END = "endTime"
        const val M_WEIGHT = "weight"
        const val M_HEIGHT = "height"
        const val M_HEAD = "head"
        const val M_VALUE = "value"
    }
}
