/*
 * Uploads a picked image to the server and returns the URL the server stores it under. Signed
 * out, it fails with AuthRequiredException without reading the image.
 */
package com.privifen.kidschedulemanager.data.remote

import android.content.Context
import android.net.Uri
import com.google.gson.JsonObject
import com.privifen.kidschedulemanager.net.api.AuthRequiredException
import com.privifen.kidschedulemanager.net.http.NetworkManager
import com.privifen.kidschedulemanager.util.UserPrefs
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object ImageUploader {
    suspend fun upload(context: Context, uri: Uri, babyId: String?): Result<String> {
        // Signed-out check comes first, so the image is never opened in that case.
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        val bytes = withContext(Dispatchers.IO) {
            runCatching {
                // Reads the whole image into memory; a null stream from the resolver becomes an
                // IOException.
                context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("无法读取图片")
            }
        }.getOrElse { return Result.failure(it) }
        // Falls back to image/jpeg when the resolver cannot report a type.
        val type = (context.contentResolver.getType(uri) ?: "image/jpeg").toMediaType()
        // Example: babyId "b1" gives "/upload?babyId=b1"; null gives "/upload".
        val path = "/upload" + (babyId?.let { "?babyId=$it" } ?: "")
        return ChildRemoteDataSource.call("POST", path, bytes.toRequestBody(type)) {
            // The answer must be a JSON object with a string "url" field; anything else throws
            // inside call and turns into a failed Result.
            NetworkManager.gson.fromJson(it, JsonObject::class.java).get("url").asString
        }
    }
}
