/*
 * Holds a local-first policy flag and a suspend helper that pauses the calling coroutine for a
 * fixed 280 ms without blocking its thread.
 */
package com.privifen.kidschedulemanager.data.local

import kotlinx.coroutines.delay

/**
 * 本地数据策略常量：核心数据以本地为主存。
 *
 * 读写方法在协程内通过 [simulateLatency] 模拟本地访问延迟。
 */
object LocalDataPolicy {

    /** 本地主存策略开关。 */
    const val LOCAL_PRIMARY: Boolean = true

    /** 模拟的本地数据访问延迟（毫秒）。 */
    const val SIMULATED_LATENCY_MS: Long = 280L

    /** 在协程中模拟本地数据访问延迟。 */
    suspend fun simulateLatency() {
        delay(SIMULATED_LATENCY_MS)
    }
}
