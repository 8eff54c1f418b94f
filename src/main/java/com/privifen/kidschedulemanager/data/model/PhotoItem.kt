/*
 * Describes a stored photo; displayPath chooses the remote URL when it has visible text, otherwise
 * the local file path.
 */
package com.privifen.kidschedulemanager.data.model

data class PhotoItem(
    val id: String,
    val localPath: String,
    val babyId: String = "",
    val timestamp: Long,
    val caption: String = "",
    val remoteUrl: String = ""
) {
    /**
     * A URL of only spaces counts as blank, so that photo falls back to localPath.
     */
    val displayPath: String get() = remoteUrl.takeIf { it.isNotBlank() } ?: localPath
}
