package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.model.GrowthSuggestion
import com.privifen.kidschedulemanager.data.model.MilestonePreset

/**
 * 内置内容种子：成长建议、每日小贴士、里程碑预设。
 */
object SeedData {

    /**
     * 适龄成长建议（18–24 月）。
     */
    val growthSuggestions: List<GrowthSuggestion> = listOf(
        GrowthSuggestion(
            ageMinMonths = 18, ageMaxMonths = 24,
            domain = "认知",
            description = "爱把东西装进盒子再倒出，是在感受空间与因果。",
            suggestion = "准备套杯或积木，示范「放进去—倒出来」，让宝宝反复尝试。",
            safetyNote = "直径小于 3.2cm 的小物件请收好，避免误吞。"
        ),
        GrowthSuggestion(
            ageMinMonths = 18, ageMaxMonths = 24,
            domain = "语言",
            description = "正从叠词走向短句，会模仿大人的语气和重音。",
            suggestion = "每天固定读一本图画书，在熟悉处停一停，留半句给宝宝接。",
            safetyNote = "句子宜短、语速宜慢，一次只给一个信息点。"
        ),
        GrowthSuggestion(
            ageMinMonths = 18, ageMaxMonths = 24,
            domain = "运动",
            description = "能扶走一段路，可开始练习松手短站。",
            suggestion = "在沙发边放玩具，鼓励走过去取；摔倒时先口头鼓励再伸手。",
            safetyNote = "地面铺软垫，桌角防护，家长始终在伸手可及处。"
        ),
        GrowthSuggestion(
            ageMinMonths = 18, ageMaxMonths = 24,
            domain = "喂养",
            description = "三餐两点心，奶量建议每天约 400–500ml。",
            suggestion = "固定进餐位与时间，用敞口杯练喝水，单次饮水不超过 10 分钟。",
            safetyNote = "尽量避免边看屏幕边进餐，注意全天奶量上限。"
        )
    )

    /**
     * 每日小贴士。
     */
    val dailyTips: List<String> = listOf(
        "1–3 岁每日睡眠约 11–14 小时，午后觉尽量在 15:30 前结束。",
        "满 18 个月可开始用敞口杯喝水，每次练习 8–10 分钟即可。",
        "腋温 36.5–37.2℃ 多数属于正常，不必因 37.0℃ 过度紧张。",
        "换洗前后洗手，是预防红屁屁最省力的习惯之一。",
        "新辅食建议单独观察 2–3 天，无异常再引入下一款。",
        "拒吃某样食物很常见，同一食材多次、少量呈现更容易被接受。",
        "维生素 D 建议每天 400IU，出生数天起可补至 2 岁（遵医嘱）。",
        "大运动节奏因人而异，只要每周都有新变化，通常无需焦虑。"
    )

    /**
     * 常见成长里程碑预设（id、标题、参考月龄）。
     */
    fun milestonePresets(): List<MilestonePreset> = listOf(
        MilestonePreset("preset_head_up", "第一次稳抬头", 2),
        MilestonePreset("preset_roll_over", "第一次翻身", 4),
        MilestonePreset("preset_sit_alone", "第一次独坐", 6),
        MilestonePreset("preset_first_tooth", "第一颗小牙", 6),
        MilestonePreset("preset_crawl", "第一次爬行", 8),
        MilestonePreset("preset_stand_with_support", "第一次扶站", 9),
        MilestonePreset("preset_stand_alone", "第一次独站", 11),
        MilestonePreset("preset_first_step", "第一步", 12),
        MilestonePreset("preset_call_mama", "第一次叫妈妈", 12),
        MilestonePreset("preset_call_baba", "第一次叫爸爸", 13),
        MilestonePreset("preset_walk_steady", "走稳当", 15),
        MilestonePreset("preset_eat_by_self", "第一次自己拿勺", 18)
    )

    /**
     * 默认常用标签。
     */
    fun defaultTags(): List<String> = listOf("初体验", "小进步", "不舒服", "外出日", "睡得香")
}
