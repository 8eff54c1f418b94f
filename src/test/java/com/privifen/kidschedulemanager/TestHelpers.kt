package com.privifen.kidschedulemanager

import android.os.Looper
import com.google.gson.JsonObject
import com.privifen.kidschedulemanager.data.remote.ChildRemoteDataSource
import com.privifen.kidschedulemanager.net.http.NetworkManager
import org.robolectric.Shadows.shadowOf
import stub.ApiServer

/** Signs in over HTTP as LoginActivity does and returns the token. */
suspend fun signIn(server: ApiServer, phone: String): String {
    ChildRemoteDataSource.call("POST", "/auth/sms-code", ChildRemoteDataSource.json(mapOf("phone" to phone))) {}
    val body = ChildRemoteDataSource.json(mapOf("phone" to phone, "code" to server.sentCode(phone)))
    return ChildRemoteDataSource.call("POST", "/auth/login", body) { NetworkManager.gson.fromJson(it, JsonObject::class.java) }
        .getOrThrow().get("token").asString
}

/** Runs the main looper until done holds, for up to five seconds of work on other threads. */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}
