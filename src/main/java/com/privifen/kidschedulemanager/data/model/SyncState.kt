/*
 * Each sync state carries a hard-coded label string, not a resource id.
 */
package com.privifen.kidschedulemanager.data.model

/** 记录的同步状态。 */
enum class SyncState(val label: String) {
    LOCAL_ONLY("未同步"),
    SYNCING("同步中…"),
    SYNCED("已同步");
}
