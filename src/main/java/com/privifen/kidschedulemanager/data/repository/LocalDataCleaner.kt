/*
 * Resets user data by clearing each repository's in-memory state, and optionally removes the
 * current user's on-disk snapshot or the MMKV keys prefixed bs_; endSession does what logout and
 * an expired session share.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.source.LocalJsonStore
import com.privifen.kidschedulemanager.data.source.StoreKeys
import com.privifen.kidschedulemanager.util.MMKVStore
import com.privifen.kidschedulemanager.util.UserPrefs

/** 统一清理用户维度数据。 */
object LocalDataCleaner {

    /**
     * 清空各仓库的内存数据。
     * @param clearDisk false=仅清内存；
     *                  true=同时删除当前用户的磁盘快照
     */
    fun clearAll(clearDisk: Boolean = true) {
        // The disk scope is looked up by the current UserPrefs.userId, so this must run before the
        // user id changes, and before the repositories are cleared: a screen that reads them again
        // at once then loads nothing of this user back.
        if (clearDisk) {
            LocalJsonStore.clearUserScope(UserPrefs.userId)
        }
        BabyRepository.clear()
        RecordRepository.clear()
        SpecialRepository.clear()
        MilestoneRepository.clear()
        AlbumRepository.clear()
        DevAssessmentRepository.clear()
    }

    /** 退出登录或登录过期：清空当前用户的数据、会话和同步状态，游客保留一个默认宝贝。 */
    fun endSession() {
        clearAll()
        UserPrefs.clear()
        SyncCoordinator.resetState()
        BabyRepository.ensureDefaultBabyIfEmpty()
    }

    /** 当前用户的缓存键前缀。 */
    fun userCachePrefix(): String = StoreKeys.userPrefix(UserPrefs.userId)

    /**
     * 清除内存中的业务数据（不删磁盘快照），并移除 MMKV 中以 `bs_` 开头的缓存。
     */
    fun clearAllBusinessData() {
        clearAll(clearDisk = false)
        // Repositories are cleared before the prefixed MMKV keys are removed.
        MMKVStore.removeByPrefix("bs_")
    }
}
