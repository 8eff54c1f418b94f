/* Turns the server's photo and album JSON into the app's models and back. */
package com.privifen.kidschedulemanager.data.remote

import com.google.gson.JsonObject
import com.privifen.kidschedulemanager.data.model.AlbumCategory
import com.privifen.kidschedulemanager.data.model.PhotoItem
import com.privifen.kidschedulemanager.net.http.NetworkManager

/**
 * Every conversion goes through Gson reflection on the shared NetworkManager.gson, so the field
 * names of PhotoItem and AlbumCategory must match the server's JSON keys.
 */
object ChildMapper {
    fun toPhoto(json: JsonObject): PhotoItem = NetworkManager.gson.fromJson(json, PhotoItem::class.java)

    fun toAlbum(json: JsonObject): AlbumCategory = NetworkManager.gson.fromJson(json, AlbumCategory::class.java)

    /**
     * A default Gson leaves null fields out, so a payload holds only the fields that have values.
     */
    fun toPayload(photo: PhotoItem): JsonObject = NetworkManager.gson.toJsonTree(photo).asJsonObject

    fun toPayload(album: AlbumCategory): JsonObject = NetworkManager.gson.toJsonTree(album).asJsonObject
}
