/*
 * Stand-in for Tencent MMKV under Robolectric, where MMKV's native library cannot load: a map in
 * memory with the members the app calls. It is compiled with the tests only and comes before the
 * real MMKV on their class path; the app itself runs on the real MMKV.
 */
package com.tencent.mmkv

import android.content.Context

class MMKV private constructor() {
    private val values = LinkedHashMap<String, String>()

    fun decodeString(key: String): String? = values[key]

    fun encode(key: String, value: String): Boolean {
        values[key] = value
        return true
    }

    fun allKeys(): Array<String> = values.keys.toTypedArray()

    fun removeValueForKey(key: String) {
        values.remove(key)
    }

    fun removeValuesForKeys(keys: Array<String>) {
        keys.forEach { values.remove(it) }
    }

    companion object {
        private val default = MMKV()

        @JvmStatic
        fun initialize(context: Context): String = context.filesDir.absolutePath + "/mmkv"

        @JvmStatic
        fun defaultMMKV(): MMKV = default
    }
}
