/*
 * Process-wide HTTP client. init builds one OkHttpClient for the server at baseUrl; every request
 * carries the signed-in user's bearer token from UserPrefs, and a 401 answer to a signed-in request
 * posts the handler that App registers through setUnauthorizedHandler to the main thread, where it
 * runs only while the session that sent the request is still the current one.
 */
package com.privifen.kidschedulemanager.net.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.privifen.kidschedulemanager.util.UserPrefs
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object NetworkManager {
    lateinit var client: OkHttpClient
        private set
    lateinit var baseUrl: String
        private set
    val gson: Gson = Gson()

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var unauthorizedHandler: (() -> Unit)? = null

    fun init(context: Context, baseUrl: String, debug: Boolean) {
        this.baseUrl = baseUrl.trimEnd('/')
        client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                val token = UserPrefs.token
                val request = if (token.isNotBlank()) {
                    chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                } else chain.request()
                val response = chain.proceed(request)
                // 只在发出请求的会话仍是当前会话时处理，一次过期只处理一次
                if (response.code == 401 && token.isNotBlank()) unauthorizedHandler?.let { handler ->
                    mainHandler.post { if (UserPrefs.token == token) handler() }
                }
                response
            })
            .build()
    }

    fun setUnauthorizedHandler(handler: () -> Unit) {
        unauthorizedHandler = handler
    }

    /** Full URL of an API path such as "/albums". */
    fun url(path: String): String = baseUrl + path
}
