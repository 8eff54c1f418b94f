package com.privifen.kidschedulemanager.net.api

import com.privifen.kidschedulemanager.BuildConfig

/**
 * Server address. The system property `api.base.url` overrides BuildConfig.API_BASE_URL, so that a
 * run or test points the app at a server on this machine.
 */
object ApiConfig {
    val BASE_URL: String = System.getProperty("api.base.url") ?: BuildConfig.API_BASE_URL
}
