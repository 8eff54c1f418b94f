/*
 * Describes one play activity, tagged by age band and development dimension, with its props and
 * steps.
 */
package com.privifen.kidschedulemanager.data.model

data class PlayGameItem(
    val id: String,
    val ageBand: AgeBand,
    val dimension: DevDimension,
    val title: String,
    val durationMinutes: Int,
    val propsList: List<String>,
    val threeSteps: List<String>
)
