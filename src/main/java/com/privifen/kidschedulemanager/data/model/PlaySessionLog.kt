/*
 * Logs one play session of a game, with its length in seconds and an engagement value.
 */
package com.privifen.kidschedulemanager.data.model

data class PlaySessionLog(
    val id: String,
    val babyId: String = "",
    val gameId: String,
    val gameTitle: String,
    val dimension: DevDimension,
    val durationSec: Int,
    val engagement: Int,
    val timestamp: Long
)
