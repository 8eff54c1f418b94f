/*
 * Stores string values in MMKV under keys that StoreKeys prefixes, either shared by the whole app
 * or tied to a user id, so the same key name holds separate data per user. Ints are kept as
 * decimal strings, and clearUserScope wipes one user's keys by prefix.
 */
package com.privifen.kidschedulemanager.data.source

import com.google.gson.Gson
import com.privifen.kidschedulemanager.util.MMKVStore
import com.privifen.kidschedulemanager.util.UserPrefs

/** Business data in MMKV, under keys scoped to the whole app or to the signed-in user. */
object LocalJsonStore {

    enum class Scope { GLOBAL, USER }

    private val gson = Gson()

    fun gson(): Gson = gson

    fun fullKey(key: String, scope: Scope = Scope.USER): String = when (scope) {
        Scope.GLOBAL -> StoreKeys.GLOBAL_PREFIX + key
        // Reads UserPrefs.userId at call time, so after a user switch the same key name points at
        // that user's data.
        Scope.USER -> StoreKeys.userPrefix(UserPrefs.userId) + key
    }

    fun readString(key: String, default: String, scope: Scope = Scope.USER): String =
        MMKVStore.getString(fullKey(key, scope)).ifEmpty { default }

    fun writeString(key: String, value: String, scope: Scope = Scope.USER) {
        MMKVStore.putString(fullKey(key, scope), value)
    }

    fun readInt(key: String, default: Int, scope: Scope = Scope.USER): Int =
        MMKVStore.getString(fullKey(key, scope)).toIntOrNull() ?: default

    fun writeInt(key: String, value: Int, scope: Scope = Scope.USER) {
        writeString(key, value.toString(), scope)
    }

    fun remove(key: String, scope: Scope = Scope.USER) {
        MMKVStore.remove(fullKey(key, scope))
    }

    /** Removes every key of [userId]'s scope. */
    fun clearUserScope(userId: String) {
        MMKVStore.removeByPrefix(StoreKeys.userPrefix(userId))
    }
}
