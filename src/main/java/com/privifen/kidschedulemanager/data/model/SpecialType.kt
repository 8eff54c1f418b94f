/*
 * Lists the special-record modules with their labels and maps stored names back to constants.
 */
package com.privifen.kidschedulemanager.data.model

import androidx.annotation.StringRes
import com.privifen.kidschedulemanager.R

/** 特殊记录的模块类型。 */
enum class SpecialType(@StringRes val labelRes: Int) {
    SCORE(R.string.special_module_score),
    PIGGY(R.string.special_module_piggy),
    PREPAID(R.string.special_module_prepaid);

    /**
     * Matching is exact and only scans ENTRY_ORDER, so a constant left out of it never resolves.
     */
    companion object {
        /** 模块入口顺序。 */
        val ENTRY_ORDER = listOf(SCORE, PIGGY, PREPAID)
        /** 按枚举名解析；空 / 未知返回 null。 */
        fun fromName(name: String?): SpecialType? =
            if (name.isNullOrEmpty()) null else ENTRY_ORDER.firstOrNull { it.name == name }
    }
}
