package com.privifen.kidschedulemanager.data.model

/**
 * 成长相册分类。
 */
data class AlbumCategory(
    val id: String,
    val title: String,
    val isSystem: Boolean = false,
    val coverPaths: List<String> = emptyList(),
    /** 分类内的照片作品 id。 */
    val photoIds: List<String> = emptyList(),
    /** 分类内的日记作品 id。 */
    val diaryIds: List<String> = emptyList(),
)
