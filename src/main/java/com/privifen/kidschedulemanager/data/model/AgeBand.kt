/*
 * Defines four age bands by month ranges, with display labels, and maps an age in months to a
 * band.
 */
package com.privifen.kidschedulemanager.data.model

/**
 * 年龄分档：0-6月 / 7-12月 / 13-24月 / 25-36月。
 */
enum class AgeBand(val minMonth: Int, val maxMonth: Int, val label: String, val shortLabel: String, val rangeHint: String) {
    M0_6(0, 6, "0-6个月", "0-6月", "新生儿至半岁感知与抬头期"),
    M7_12(7, 12, "7-12个月", "7-12月", "爬行抓握与站立探索期"),
    M13_24(13, 24, "13-24个月", "13-24月", "独走学语与因果认知期"),
    M25_36(25, 36, "25-36个月", "25-36月", "双脚跳表达与自理成长期");

    companion object {
        /** 将年龄（月）映射到对应的年龄分档，超过 24 个月均归入 25-36 月档。 */
        fun fromAgeMonths(ageMonths: Int): AgeBand = when {
            // Checks run top-down and only upper bounds are compared, so minMonth is never read.
            // For example, 9 months fails <=6 and matches <=12, giving M7_12; negative ages land
            // in M0_6 and 40 in M25_36.
            ageMonths <= 6  -> M0_6
            ageMonths <= 12 -> M7_12
            ageMonths <= 24 -> M13_24
            else            -> M25_36
        }
    }
}
