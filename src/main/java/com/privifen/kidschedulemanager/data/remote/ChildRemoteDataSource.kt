/*
 * The app's calls to its server: JSON over HTTP through NetworkManager's client. Records and
 * babies travel as the models themselves; photos and albums as the JSON objects ChildMapper makes.
 * A 401 answer fails with AuthRequiredException, any other error status with an IOException.
 */
package com.privifen.kidschedulemanager.data.remote

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.privifen.kidschedulemanager.data.model.BabyProfile
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.net.api.AuthRequiredException
import com.privifen.kidschedulemanager.net.http.NetworkManager
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object ChildRemoteDataSource {
    /**
     * Content type of every request body that json() builds.
     */
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * The TypeToken keeps the List element type, so Gson builds BabyRecord objects and not maps.
     */
    suspend fun listRecords(): Result<List<BabyRecord>> =
        call("GET", "/records", null) { NetworkManager.gson.fromJson(it, object : TypeToken<List<BabyRecord>>() {}.type) }

    /**
     * PUT to the record's own id, so the same call both creates and overwrites a record; the empty
     * parse lambda yields Unit and ignores the body.
     */
    suspend fun saveRecord(record: BabyRecord): Result<Unit> = call("PUT", "/records/${record.id}", json(record)) {}

    suspend fun deleteRecord(id: String): Result<Unit> = call("DELETE", "/records/$id", null) {}

    suspend fun listBabies(): Result<List<BabyProfile>> =
        call("GET", "/babies", null) { NetworkManager.gson.fromJson(it, object : TypeToken<List<BabyProfile>>() {}.type) }

    suspend fun saveBaby(profile: BabyProfile): Result<Unit> = call("PUT", "/babies/${profile.id}", json(profile)) {}

    suspend fun deleteBaby(id: String): Result<Unit> = call("DELETE", "/babies/$id", null) {}

    /**
     * Photos and albums come back as raw JsonObjects; ChildMapper turns them into models.
     */
    suspend fun listPhotos(): Result<List<JsonObject>> = call("GET", "/photos", null, ::objects)

    suspend fun createPhoto(payload: JsonObject): Result<Unit> = call("POST", "/photos", json(payload)) {}

    suspend fun deletePhoto(id: String): Result<Unit> = call("DELETE", "/photos/$id", null) {}

    suspend fun listAlbums(): Result<List<JsonObject>> = call("GET", "/albums", null, ::objects)

    suspend fun createAlbum(payload: JsonObject): Result<Unit> = call("POST", "/albums", json(payload)) {}

    suspend fun updateAlbum(id: String, payload: JsonObject): Result<Unit> = call("PUT", "/albums/$id", json(payload)) {}

    suspend fun deleteAlbum(id: String): Result<Unit> = call("DELETE", "/albums/$id", null) {}

    /** Sends [body] to [path] and parses the answer's body with [parse]. */
    suspend fun <T> call(method: String, path: String, body: RequestBody?, parse: (String) -> T): Result<T> =
        withContext(Dispatchers.IO) {
            // Any exception thrown inside, whether a network error, the status checks below or
            // parse, becomes a failed Result instead of propagating.
            runCatching {
                // OkHttp's method() rejects a body on GET and needs one on POST and PUT, which is
                // why list and delete calls pass null and writes pass json(...).
                val request = Request.Builder().url(NetworkManager.url(path)).method(method, body).build()
                // execute() blocks the thread, hence Dispatchers.IO; use closes the response on
                // every path.
                NetworkManager.client.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    // Checked before isSuccessful so that 401 surfaces as AuthRequiredException,
                    // which AuthRequiredException.isAuthRequired can find, rather than as a plain
                    // IOException.
                    if (response.code == 401) throw AuthRequiredException()
                    // Example: a 500 answer with an empty body fails with the message "服务器错误 500";
                    // a non-blank body becomes the message itself.
                    if (!response.isSuccessful) throw IOException(text.ifBlank { "服务器错误 ${response.code}" })
                    parse(text)
                }
            }
        }

    /**
     * Also used for JsonObject payloads, which Gson writes out as they are.
     */
    fun json(value: Any): RequestBody = NetworkManager.gson.toJson(value).toRequestBody(JSON)

    private fun objects(text: String): List<JsonObject> =
        NetworkManager.gson.fromJson(text, object : TypeToken<List<JsonObject>>() {}.type)
}
