/*
 * Simulates syncing a development assessment report. The report is marked SYNCING, a fixed delay
 * passes, and the report is written back as SYNCED with a receipt and sync time, with failures
 * returned in a Result.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.model.DevAssessmentReport
import com.privifen.kidschedulemanager.data.model.SyncState
import kotlinx.coroutines.delay

/**
 * 模拟同步：固定延迟后生成回执并写回报告。
 * 同步单元为 [DevAssessmentReport]，回执由 [buildReceipt] 生成。
 */
object MockJournalSyncRepository {

    /** 模拟同步延迟（毫秒）。 */
    private const val MOCK_SYNC_DELAY_MS = 400L

    /**
     * For a non-negative nowMs the default sequence lies in 1000..9999; for example, nowMs = 12345
     * gives 3345 + 1000 = 4345.
     */
    fun buildReceipt(nowMs: Long = System.currentTimeMillis(), sequence: Int = (nowMs % 9000L).toInt() + 1000): String {
        return DevelopmentAssessmentEngine.generateMockReceipt(nowMs, sequence)
    }

    suspend fun syncReport(reportId: String): Result<DevAssessmentReport> {
        // Checking existence first means an unknown id fails without ever entering the SYNCING
        // state.
        if (DevAssessmentRepository.findReportById(reportId) == null) {
            return Result.failure(IllegalArgumentException("report_not_found"))
        }
        DevAssessmentRepository.updateReportSync(reportId, SyncState.SYNCING)
        delay(MOCK_SYNC_DELAY_MS)
        val syncedAt = System.currentTimeMillis()
        // The same syncedAt timestamp feeds the receipt and the stored sync time, so the two
        // agree.
        val receipt = buildReceipt(syncedAt)
        val updated = DevAssessmentRepository.updateReportSync(
            reportId = reportId,
            syncState = SyncState.SYNCED,
            receiptId = receipt,
            syncedAt = syncedAt,
        ) ?: return Result.failure(IllegalStateException("report_update_failed"))
        return Result.success(updated)
    }
}
