/*
 * Deletes one record through the view model and acts on the Result: a toast on success, a sign-in
 * step on an authentication failure, and a failure toast otherwise.
 */
package com.privifen.kidschedulemanager.ui.record

import android.widget.Toast

import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.net.api.AuthRequiredException

/**
 * 删除记录；需要登录时先走登录流程再重试，其它失败给出提示。
 */
internal class ConfirmDeleteRecordAction(
    private val fragment: RecordsFragment,
    private val record: BabyRecord
) {
    suspend operator fun invoke() {
        fragment.viewModel.delete(record)
            .onSuccess { Toast.makeText(fragment.requireContext(), R.string.record_deleted, Toast.LENGTH_SHORT).show() }
            .onFailure { err ->
                if (AuthRequiredException.isAuthRequired(err)) {
                    // Rather than reporting an error, hands the fragment a retry callback that
                    // reruns the deletion for this record.
                    fragment.onAuthRequired(ConfirmDeleteRecordRetry(fragment, record))
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.record_delete_failed, Toast.LENGTH_SHORT).show()
                }
            }
    }
}
