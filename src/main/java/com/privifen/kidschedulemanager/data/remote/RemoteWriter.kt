/*
 * Runs a server write and then its local update. Signed out, it fails with AuthRequiredException
 * without calling either; a failed remote call skips the local update.
 */
package com.privifen.kidschedulemanager.data.remote

import com.privifen.kidschedulemanager.net.api.AuthRequiredException
import com.privifen.kidschedulemanager.util.UserPrefs

object RemoteWriter {
    suspend fun <T> write(remote: suspend () -> Result<T>, local: suspend () -> Unit): Result<Unit> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        val result = remote()
        return result.fold(
            onSuccess = { local(); Result.success(Unit) },
            onFailure = { Result.failure(it) }
        )
    }
}
