/*
 * Lists three assessment answer levels, each with a display label and a score from 0 to 2.
 */
package com.privifen.kidschedulemanager.data.model

/**
 * 评估作答等级及其分值：
 *  - MASTERED 2 分：已熟练
 *  - PRACTICING 1 分：练习中
 *  - NOT_YET 0 分：待启蒙
 */
enum class AnswerLevel(val score: Int, val label: String) {
    MASTERED(2, "已熟练"),
    PRACTICING(1, "练习中"),
    NOT_YET(0, "待启蒙"),
}
