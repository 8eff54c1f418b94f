/*
 * Lists the moods a record can carry, each with an emoji and a label; ORDER repeats the
 * declaration order.
 */
package com.privifen.kidschedulemanager.data.model

/** 记录时宝宝的心情。 */
enum class Mood(val emoji: String, val label: String) {
    HAPPY("😄", "开心"),
    CALM("🙂", "平静"),
    FUSSY("😣", "烦躁"),
    CRYING("😭", "哭闹");

    companion object {
        /**
         * Same sequence as Mood.values(), from HAPPY to CRYING.
         */
        val ORDER = listOf(HAPPY, CALM, FUSSY, CRYING)
    }
}
