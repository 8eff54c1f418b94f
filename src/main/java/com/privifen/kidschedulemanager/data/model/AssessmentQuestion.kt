package com.privifen.kidschedulemanager.data.model

/**
 * 评估试题。
 *
 * @property id 试题 ID
 * @property ageBand 所属年龄分档
 * @property dimension 能力维度
 * @property title 题干
 * @property homeGuide 家长在家引导指导语
 */
data class AssessmentQuestion(
    val id: String,
    val ageBand: AgeBand,
    val dimension: DevDimension,
    val title: String,
    val homeGuide: String,
)
