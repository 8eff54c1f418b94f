/*
 * Holds the child's photos, album categories and backup status in memory as state flows, filled
 * once from user-scoped MMKV JSON and written back there after each change. Reads call
 * ensureLoaded before returning a flow's value. Photo and album changes that involve the server
 * pass a remote call and a local update to RemoteWriter.write; the local update rewrites the flow
 * and persists the whole list. refresh and applyRemote replace both lists wholesale with server
 * data. clear resets only memory so the next read parses the cache again, while clearData also
 * removes the stored entries.
 */
package com.privifen.kidschedulemanager.data.repository

import com.google.gson.reflect.TypeToken
import com.privifen.kidschedulemanager.data.model.AlbumCategory
import com.privifen.kidschedulemanager.data.model.BackupStatus
import com.privifen.kidschedulemanager.data.model.PhotoItem
import com.privifen.kidschedulemanager.data.remote.ChildMapper
import com.privifen.kidschedulemanager.data.remote.ChildRemoteDataSource
import com.privifen.kidschedulemanager.data.remote.RemoteWriter
import com.privifen.kidschedulemanager.data.source.LocalJsonStore
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.MMKVStore
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AlbumRepository {

    private val _photos = MutableStateFlow<List<PhotoItem>>(emptyList())
    val photos: StateFlow<List<PhotoItem>> = _photos.asStateFlow()

    private val _albums = MutableStateFlow<List<AlbumCategory>>(emptyList())
    val albums: StateFlow<List<AlbumCategory>> = _albums.asStateFlow()

    private val _backup = MutableStateFlow(BackupStatus())
    val backup: StateFlow<BackupStatus> = _backup.asStateFlow()

    private const val KEY_PHOTOS = "photos"
    private const val KEY_ALBUMS = "albums"
    private const val KEY_BACKUP = "backup_status"

    /**
     * Guards ensureLoaded so the cache is parsed at most once. clear and clearData set it back to
     * false, which makes the next read reload.
     */
    private var seeded = false

    /** 读缓存（user 作用域）；相册缓存为空时回落到 3 个系统相册并写回。 */
    private fun ensureLoaded() {
        if (seeded) return
        val photosJson = MMKVStore.getString(LocalJsonStore.fullKey(KEY_PHOTOS, LocalJsonStore.Scope.USER))
        // An empty cache, unparsable JSON or a null Gson result all become an empty list, so a
        // corrupt cache never throws out of a read.
        _photos.value = if (photosJson.isEmpty()) emptyList() else try {
            LocalJsonStore.gson().fromJson<List<PhotoItem>>(photosJson, object : TypeToken<List<PhotoItem>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        // 无缓存时给 3 个系统相册（不可删除）
        val albumsJson = MMKVStore.getString(LocalJsonStore.fullKey(KEY_ALBUMS, LocalJsonStore.Scope.USER))
        val cachedAlbums: List<AlbumCategory> = if (albumsJson.isEmpty()) emptyList() else try {
            LocalJsonStore.gson().fromJson<List<AlbumCategory>>(albumsJson, object : TypeToken<List<AlbumCategory>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        // The defaults are written back right away, so a later load finds them in the cache. A
        // stored empty list such as "[]" also counts as empty, so after applyRemote saves no
        // albums, the next reload brings back the three system albums.
        _albums.value = if (cachedAlbums.isNotEmpty()) cachedAlbums else defaultSystemAlbums().also { d ->
            MMKVStore.putString(LocalJsonStore.fullKey(KEY_ALBUMS, LocalJsonStore.Scope.USER), LocalJsonStore.gson().toJson(d))
        }
        // 备份状态无缓存或解析失败时取默认值
        val backupJson = MMKVStore.getString(LocalJsonStore.fullKey(KEY_BACKUP, LocalJsonStore.Scope.USER))
        _backup.value = if (backupJson.isEmpty()) BackupStatus() else try {
            LocalJsonStore.gson().fromJson(backupJson, BackupStatus::class.java) ?: BackupStatus()
        } catch (e: Exception) {
            BackupStatus()
        }
        // Set only after all three values are loaded, so a throw from the MMKV calls leaves the
        // next read to try again.
        seeded = true
    }

    /** 默认系统相册 */
    private fun defaultSystemAlbums(): List<AlbumCategory> = listOf(
        AlbumCategory("sys_first_time", "初体验集", true),
        AlbumCategory("sys_birthday", "生辰集", true),
        AlbumCategory("sys_travel", "外出足迹", true)
    )

    /** 从 MMKV（user 作用域）预热到内存 */
    fun warmupCache() = ensureLoaded()

    /**
     * Each change rewrites the full serialized list under the user-scoped key; there is no
     * per-item write.
     */
    private fun persistPhotos() {
        MMKVStore.putString(LocalJsonStore.fullKey(KEY_PHOTOS, LocalJsonStore.Scope.USER), LocalJsonStore.gson().toJson(_photos.value))
    }

    private fun persistAlbums() {
        MMKVStore.putString(LocalJsonStore.fullKey(KEY_ALBUMS, LocalJsonStore.Scope.USER), LocalJsonStore.gson().toJson(_albums.value))
    }

    /**
     * 拉取远程照片+相册覆盖本地缓存；两者都成功后再写回 MMKV(user)。
     * 任一拉取失败都返回失败。
     */
    suspend fun refresh(): Result<Unit> {
        // 分别判定失败，保留原始异常
        val photoResult = ChildRemoteDataSource.listPhotos()
        // The two fetches run one after the other, and the album fetch happens even when the photo
        // fetch has already failed.
        val albumResult = ChildRemoteDataSource.listAlbums()
        // A photo failure is reported before an album failure. On any failure memory and cache are
        // left untouched. The fallback exception is used only when the result holds no exception
        // of its own.
        val remotePhotos = photoResult.getOrNull() ?: return Result.failure(
            photoResult.exceptionOrNull() ?: IllegalStateException("加载失败")
        )
        val remoteAlbums = albumResult.getOrNull() ?: return Result.failure(
            albumResult.exceptionOrNull() ?: IllegalStateException("加载失败")
        )
        // refresh does not set seeded, so the next read reloads from the lists just persisted
        // here.
        _photos.value = remotePhotos.map { ChildMapper.toPhoto(it) }.sortedByDescending { it.timestamp }
        _albums.value = remoteAlbums.map { ChildMapper.toAlbum(it) }
        persistPhotos()
        persistAlbums()
        return Result.success(Unit)
    }

    /** 用远程数据覆盖本地缓存（远程优先），更新内存态并写回 MMKV。 */
    fun applyRemote(photos: List<PhotoItem>, albums: List<AlbumCategory>) {
        // Loading first sets seeded, so a later read keeps these remote lists rather than
        // reloading over them.
        ensureLoaded()
        _photos.value = photos.sortedByDescending { it.timestamp }
        _albums.value = albums
        persistPhotos()
        persistAlbums()
    }

    // ---- Photos ----

    fun allPhotos(): List<PhotoItem> { ensureLoaded(); return _photos.value }

    /** 照片总数 */
    fun photoCount(): Int = allPhotos().size

    /** 某年月的照片（按时间倒序） */
    fun photosInYearMonth(year: Int, month1Based: Int): List<PhotoItem> {
        // Example: year 2024, month 12 gives end = start of January 2025. The range is half-open,
        // so a photo stamped exactly at end belongs to the next month.
        val start = DateUtils.startOfYearMonth(year, month1Based)
        val end = DateUtils.startOfYearMonth(
            if (month1Based == 12) year + 1 else year,
            if (month1Based == 12) 1 else month1Based + 1
        )
        return allPhotos().filter { it.timestamp in start until end }.sortedByDescending { it.timestamp }
    }

    /** 照片涉及的年月（去重） */
    fun availableMonths(): List<Pair<Int, Int>> {
        return allPhotos().map {
            // Uses the default time zone, and Calendar.MONTH is 0-based, hence the +1. distinct
            // keeps first-seen order, so the order follows the photo list.
            val c = Calendar.getInstance().apply { timeInMillis = it.timestamp }
            c.get(Calendar.YEAR) to (c.get(Calendar.MONTH) + 1)
        }.distinct()
    }

    /** 新建照片（远程创建，本地追加） */
    suspend fun addPhoto(photo: PhotoItem): Result<Unit> {
        return RemoteWriter.write(
            { ChildRemoteDataSource.createPhoto(ChildMapper.toPayload(photo)) },
            {
                ensureLoaded()
                // Re-sorting after the append keeps the list newest first; no check is made for an
                // existing id.
                _photos.value = (_photos.value + photo).sortedByDescending { it.timestamp }
                persistPhotos()
            }
        )
    }

    /** 按 id 查找照片 */
    fun findPhotoById(id: String): PhotoItem? = allPhotos().firstOrNull { it.id == id }

    /** 按 id 查找相册 */
    fun findAlbumById(id: String): AlbumCategory? = allAlbums().firstOrNull { it.id == id }

    /** 更新照片（远程无操作，只替换本地） */
    suspend fun updatePhoto(photo: PhotoItem): Result<Unit> {
        return RemoteWriter.write(
            {
                // 远程部分直接视为成功
                Result.success(Unit)
            },
            {
                ensureLoaded()
                // An id that is not in the list leaves it unchanged, but the list is still
                // persisted.
                _photos.value = _photos.value.map { if (it.id == photo.id) photo else it }
                    .sortedByDescending { it.timestamp }
                persistPhotos()
            }
        )
    }

    /** 将照片归入相册（走 updateAlbum）；新照片置前，封面最多 3 张。 */
    suspend fun attachPhotoToAlbum(photo: PhotoItem, albumId: String): Result<Unit> {
        val album = findAlbumById(albumId) ?: return Result.failure(IllegalArgumentException("album_not_found"))
        // Already attached counts as success, and no remote call is made.
        if (album.photoIds.contains(photo.id)) return Result.success(Unit)
        val newPhotoIds = listOf(photo.id) + album.photoIds
        val coverPath = photo.displayPath
        // Example: covers [a, b, c] with new path d become [d, a, b]. If the new path equals b,
        // the result is [b, a, c], because distinct drops the later copy.
        val newCoverPaths = if (coverPath.isNotBlank()) {
            (listOf(coverPath) + album.coverPaths).distinct().take(3)
        } else {
            album.coverPaths
        }
        return updateAlbum(album.copy(coverPaths = newCoverPaths, photoIds = newPhotoIds))
    }

    /** 删除照片（远程删除，本地同步相册关联） */
    suspend fun deletePhoto(id: String): Result<Unit> {
        return RemoteWriter.write(
            { ChildRemoteDataSource.deletePhoto(id) },
            {
                ensureLoaded()
                // Photos are filtered before albums are rebuilt, so the lookup below can no longer
                // find the deleted photo.
                _photos.value = _photos.value.filter { it.id != id }
                persistPhotos()
                // 同步更新相册的 coverPaths 和 photoIds，移除已删除的照片
                val updatedAlbums = _albums.value.map { album ->
                    if (album.photoIds.contains(id)) {
                        val newPhotoIds = album.photoIds.filter { it != id }
                        // Covers are rebuilt from the remaining ids in album order. Ids with no
                        // cached photo or with a blank path are skipped, and at most 3 are kept,
                        // so the covers can differ from the stored ones even for photos that were
                        // not deleted.
                        val newCoverPaths = newPhotoIds.mapNotNull { photoId ->
                            _photos.value.find { it.id == photoId }?.displayPath?.takeIf { it.isNotBlank() }
                        }.take(3)
                        album.copy(
                            coverPaths = newCoverPaths,
                            photoIds = newPhotoIds
                        )
                    } else album
                }
                // Relies on structural equality of the copied albums, so albums are persisted only
                // when at least one of them actually changed.
                if (updatedAlbums != _albums.value) {
                    _albums.value = updatedAlbums
                    persistAlbums()
                }
            }
        )
    }

    // ---- Album categories ----

    fun allAlbums(): List<AlbumCategory> { ensureLoaded(); return _albums.value }

    /** 新建相册（远程创建，本地追加） */
    suspend fun addAlbum(album: AlbumCategory): Result<Unit> {
        return RemoteWriter.write(
            { ChildRemoteDataSource.createAlbum(ChildMapper.toPayload(album)) },
            {
                ensureLoaded()
                // Appends without checking for an existing id.
                _albums.value = _albums.value + album
                persistAlbums()
            }
        )
    }

    /** 更新相册：远程更新并覆盖本地缓存 */
    suspend fun updateAlbum(album: AlbumCategory): Result<Unit> {
        return RemoteWriter.write(
            { ChildRemoteDataSource.updateAlbum(album.id, ChildMapper.toPayload(album)) },
            {
                ensureLoaded()
                // An id that is not in the list leaves the albums unchanged.
                _albums.value = _albums.value.map { if (it.id == album.id) album else it }
                persistAlbums()
            }
        )
    }

    /** 删除相册：系统相册不可删；远程删除并移除本地缓存 */
    suspend fun deleteAlbum(id: String): Result<Unit> {
        ensureLoaded()
        val toDelete = _albums.value.find { it.id == id }
        // A system album returns success without any remote call. An unknown id still goes on to
        // the remote delete.
        if (toDelete?.isSystem == true) return Result.success(Unit)  // 系统相册不可删
        return RemoteWriter.write(
            { ChildRemoteDataSource.deleteAlbum(id) },
            {
                ensureLoaded()
                // The local filter also keeps system albums.
                _albums.value = _albums.value.filter { !(it.id == id && !it.isSystem) }
                persistAlbums()
            }
        )
    }

    // ---- Backup status ----

    fun backupStatus(): BackupStatus { ensureLoaded(); return _backup.value }
    fun updateBackupStatus(status: BackupStatus) {
        ensureLoaded()
        _backup.value = status
        // Backup status is stored locally only; no remote call is made for it.
        MMKVStore.putString(LocalJsonStore.fullKey(KEY_BACKUP, LocalJsonStore.Scope.USER), LocalJsonStore.gson().toJson(status))
    }

    /** 仅清空内存态，不删除本地缓存。 */
    fun clear() {
        // MMKV is not touched, so the cached data comes back on the next read.
        _photos.value = emptyList()
        _albums.value = emptyList()
        _backup.value = BackupStatus()
        seeded = false
    }

    /** 清空内存态并删除本地缓存的照片、相册与备份状态。 */
    fun clearData() {
        _photos.value = emptyList()
        _albums.value = emptyList()
        _backup.value = BackupStatus()
        LocalJsonStore.remove(KEY_PHOTOS)
        LocalJsonStore.remove(KEY_ALBUMS)
        LocalJsonStore.remove(KEY_BACKUP)
        // Resetting the flag makes the next read go through ensureLoaded again.
        seeded = false
    }
}
