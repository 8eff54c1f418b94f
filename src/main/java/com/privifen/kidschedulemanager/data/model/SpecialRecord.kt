/*
 * Holds one immutable special record whose id defaults to a random UUID. Every module number is a
 * float in one map, so option indexes are truncated back to Int when read.
 */
package com.privifen.kidschedulemanager.data.model

import java.util.UUID

/**
 * 特殊记录。
 *
 * 通用骨架：类型（[type]）+ 发生时间（[timestamp]）+ 备注（[title]）+ 副文（[content]）+ 类型专属数值包 [metrics]。
 * 各模块的数值都放进 [metrics]，读写用 M_* 常量键。
 */
data class SpecialRecord(
    val id: String = UUID.randomUUID().toString(),
    val type: SpecialType,
    val timestamp: Long,          // 事情发生的时间
    val title: String = "",       // 备注
    val content: String = "",     // 副文
    val metrics: Map<String, Float> = emptyMap()
) {
    /** 按键读取模块数值。 */
    fun metric(key: String): Float? = metrics[key]
    /**
     * A missing key reads as 0, the same as a stored zero.
     */
    fun metricOrZero(key: String): Float = metrics[key] ?: 0f
    /** 选项型数值（如类别下标）读成 Int，缺省为 0。 */
    fun indexOf(key: String): Int = metrics[key]?.toInt() ?: 0

    companion object {
        /** 通用的「数值」键。 */
        const val M_AMOUNT = "amount"
        /**
         * Since indexOf defaults to 0, a record without this key reads as income.
         */
        const val M_DIRECTION_INDEX = "directionIndex"   // 0=收入，1=支出
        const val DIRECTION_INCOME = 0
        const val DIRECTION_EXPENSE = 1

        const val M_TOTAL = "total"
        const val M_USED = "used"
        const val M_FULL_SCORE = "fullScore"
        const val M_SUBJECT_INDEX = "subjectIndex"
        const val M_CATEGORY_INDEX = "categoryIndex"
        const val M_SCORE = "score"
    }
}
