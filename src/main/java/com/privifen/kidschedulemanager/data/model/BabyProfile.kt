/*
 * Holds one baby profile: birth data, an avatar path, and a flag marking the current profile.
 */
package com.privifen.kidschedulemanager.data.model

/**
 * 宝贝档案。
 *
 * @property id 档案 ID
 * @property nickname 宝贝昵称
 * @property gender 性别：1=男 / 2=女，默认 0
 * @property birthTimeMs 出生日期（时间戳）
 * @property birthHeight 出生身高
 * @property birthWeight 出生体重
 * @property avatarPath 头像路径
 * @property isCurrent 是否当前默认档案
 */
data class BabyProfile(
    val id: String,
    val nickname: String,
    val gender: Int = 0,
    val birthTimeMs: Long,
    val birthHeight: Float = 0f,
    val birthWeight: Float = 0f,
    val avatarPath: String = "",
    val isCurrent: Boolean = false,
) {
    /**
     * Gender is an int code, so the default 0, or any value other than 1 or 2, makes both isMale
     * and isFemale false.
     */
    val isMale: Boolean get() = gender == 1
    val isFemale: Boolean get() = gender == 2
}
