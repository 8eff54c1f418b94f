/*
 * Lists record categories, each tied to a string resource holding its label, with ALL and FAVORITE
 * declared among content categories like LIFE or SLEEP.
 */
package com.privifen.kidschedulemanager.data.model

import com.privifen.kidschedulemanager.R

/**
 * Declaration order sets ordinal() and the order of entries, so reordering the constants changes
 * both.
 */
enum class RecordCategory(val labelRes: Int) {
    ALL(R.string.record_cat_all),
    FAVORITE(R.string.record_cat_favorite),
    LIFE(R.string.record_cat_life),
    LANGUAGE(R.string.record_cat_language),
    MOTION(R.string.record_cat_motion),
    DIET(R.string.record_cat_diet),
    SLEEP(R.string.record_cat_sleep),
    MEDICINE(R.string.record_cat_medicine),
    VACCINE(R.string.record_cat_vaccine),
    GROWTH(R.string.record_cat_growth),
    MILESTONE(R.string.record_cat_milestone),
    SCORE(R.string.record_cat_score),
    OTHER(R.string.record_cat_other);

    /**
     * True only for ALL, so callers can test for it without comparing constants directly.
     */
    val isAll: Boolean get() = this == ALL
}
