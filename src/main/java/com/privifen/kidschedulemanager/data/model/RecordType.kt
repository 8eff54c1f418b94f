/*
 * Each daily record type carries its label string, icon, main color, tint color and broader
 * category, and callers read these values straight from the constant.
 */
package com.privifen.kidschedulemanager.data.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privifen.kidschedulemanager.R

/**
 * 日常记录类型。`category` 归入 [RecordCategory] 的大类。
 */
enum class RecordType(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    @ColorRes val colorRes: Int,
    @ColorRes val tintRes: Int,
    val category: RecordCategory
) {
    FEED(R.string.record_type_feed, R.drawable.ic_record_feed, R.color.record_feed, R.color.record_feed_tint, RecordCategory.DIET),
    SLEEP(R.string.record_type_sleep, R.drawable.ic_record_sleep, R.color.record_sleep, R.color.record_sleep_tint, RecordCategory.SLEEP),
    /**
     * DIAPER, TEMP, STOOL and DIARY all share LIFE, while FEED, SLEEP, GROWTH and MEDICINE each
     * sit alone in DIET, SLEEP, GROWTH and MEDICINE.
     */
    DIAPER(R.string.record_type_diaper, R.drawable.ic_record_diaper, R.color.record_diaper, R.color.record_diaper_tint, RecordCategory.LIFE),
    TEMP(R.string.record_type_temp, R.drawable.ic_record_temp, R.color.record_temp, R.color.record_temp_tint, RecordCategory.LIFE),
    GROWTH(R.string.record_type_growth, R.drawable.ic_record_growth, R.color.record_growth, R.color.record_growth_tint, RecordCategory.GROWTH),
    STOOL(R.string.record_type_stool, R.drawable.ic_record_stool, R.color.record_stool, R.color.record_stool_tint, RecordCategory.LIFE),
    MEDICINE(R.string.record_type_medicine, R.drawable.ic_record_medicine, R.color.record_medicine, R.color.record_medicine_tint, RecordCategory.MEDICINE),
    DIARY(R.string.record_type_diary, R.drawable.ic_record_diary, R.color.record_diary, R.color.record_diary_tint, RecordCategory.LIFE);

    /**
     * QUICK_ORDER repeats every constant in declaration order, so it matches entries. A new
     * constant must be added here by hand to appear in it.
     */
    companion object {
        /** 快捷记录的入口顺序。 */
        val QUICK_ORDER = listOf(FEED, SLEEP, DIAPER, TEMP, GROWTH, STOOL, MEDICINE, DIARY)
    }
}
