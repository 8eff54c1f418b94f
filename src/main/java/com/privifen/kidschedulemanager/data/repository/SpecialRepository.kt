/*
 * Holds the special records, loaded once from user-scoped MMKV JSON.
 */
package com.privifen.kidschedulemanager.data.repository

import com.google.gson.reflect.TypeToken
import com.privifen.kidschedulemanager.data.model.SpecialRecord
import com.privifen.kidschedulemanager.data.source.LocalJsonStore

object SpecialRepository {
    private const val KEY_SPECIALS = "specials"

    private var records: List<SpecialRecord>? = null

    /**
     * The first call reads and parses the store and caches the result, even an empty list, so
     * later calls skip the store.
     */
    fun all(): List<SpecialRecord> = records ?: LocalJsonStore.readString(KEY_SPECIALS, "").let { json ->
        if (json.isEmpty()) emptyList() else try {
            LocalJsonStore.gson().fromJson<List<SpecialRecord>>(json, object : TypeToken<List<SpecialRecord>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }.also { records = it }

    /**
     * Dropping the cache makes the next all() read the store again under the signed-in user's
     * keys.
     */
    fun clear() {
        records = null
    }
}
