/*
 * Lists the four development dimensions, each with a full Chinese label and a shorter one.
 */
package com.privifen.kidschedulemanager.data.model

/** 四个发育维度。 */
enum class DevDimension(val label: String, val shortLabel: String) {
    GROSS_MOTOR("大运动", "大运动"),
    FINE_MOTOR("精细动作", "精细"),
    LANGUAGE_SOCIAL("语言社交", "语言"),
    COGNITIVE_SELF("认知自理", "认知")
}
