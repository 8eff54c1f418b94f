package com.privifen.kidschedulemanager.util

import com.tencent.mmkv.MMKV

/** The app's key-value storage: MMKV's default instance, set up by App through MMKV.initialize. */
object MMKVStore {
    private val kv: MMKV get() = MMKV.defaultMMKV()

    fun getString(key: String): String = kv.decodeString(key) ?: ""

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun remove(key: String) {
        kv.removeValueForKey(key)
    }

    /** Removes every key that starts with [prefix]. */
    fun removeByPrefix(prefix: String) {
        val keys = kv.allKeys()?.filter { it.startsWith(prefix) } ?: return
        kv.removeValuesForKeys(keys.toTypedArray())
    }
}
