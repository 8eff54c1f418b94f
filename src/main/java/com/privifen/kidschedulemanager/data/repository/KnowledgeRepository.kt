/*
 * Serves care tips from SeedData.dailyTips, either by advancing the shared tip index in
 * SettingsRepository or by an explicit index.
 */
package com.privifen.kidschedulemanager.data.repository

object KnowledgeRepository {

    /**
     * 当前照护小贴士。
     * 每次调用先推进 tipIndex，再按其取文案；越界时取第一条。
     */
    fun currentTip(): String {
        // Advancing first means two calls in a row return different indices.
        SettingsRepository.nextTip()
        val idx = SettingsRepository.tipIndex.value
        val tips = SeedData.dailyTips
        return tips.getOrElse(idx) { tips.first() }
    }

    /** 指定索引的小贴士，越界时取第一条。 */
    fun tipAt(index: Int): String {
        val tips = SeedData.dailyTips
        return tips.getOrElse(index) { tips.first() }
    }
}
