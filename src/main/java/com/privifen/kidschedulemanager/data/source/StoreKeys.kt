package com.privifen.kidschedulemanager.data.source

/** Prefixes of the MMKV keys that hold business data; all start with bs_. */
object StoreKeys {
    const val GLOBAL_PREFIX = "bs_global_"

    fun userPrefix(userId: String): String = "bs_u_${userId}_"
}
