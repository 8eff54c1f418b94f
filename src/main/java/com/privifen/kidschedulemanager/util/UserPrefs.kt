package com.privifen.kidschedulemanager.util

/** The signed-in session (user id, phone, nickname, token), kept in MMKV. */
object UserPrefs {
    private const val KEY_USER_ID = "user_id"
    private const val KEY_PHONE = "user_phone"
    private const val KEY_TOKEN = "user_token"
    private const val KEY_NICKNAME = "user_nickname"

    val userId: String get() = MMKVStore.getString(KEY_USER_ID)
    val userPhone: String get() = MMKVStore.getString(KEY_PHONE)
    val nickname: String get() = MMKVStore.getString(KEY_NICKNAME)
    val token: String get() = MMKVStore.getString(KEY_TOKEN)

    fun isLoggedIn(): Boolean = token.isNotEmpty()

    fun save(userId: String, phone: String, token: String, nickname: String) {
        MMKVStore.putString(KEY_USER_ID, userId)
        MMKVStore.putString(KEY_PHONE, phone)
        MMKVStore.putString(KEY_TOKEN, token)
        MMKVStore.putString(KEY_NICKNAME, nickname)
    }

    fun clear() {
        listOf(KEY_USER_ID, KEY_PHONE, KEY_TOKEN, KEY_NICKNAME).forEach { MMKVStore.remove(it) }
    }

    /** 138****1234 */
    fun maskPhone(phone: String): String =
        if (phone.length == 11) phone.take(3) + "****" + phone.takeLast(4) else phone
}
