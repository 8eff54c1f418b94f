/*
 * Form state of RecordEditActivity. load fills it from a stored record or starts a new one at the
 * current time; the setters change one field each; save builds the BabyRecord and writes it
 * through RecordRepository (server first, so it fails with AuthRequiredException when signed
 * out), and delete removes the loaded record.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.lifecycle.ViewModel
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.Mood
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RecordEditViewModel : ViewModel() {

    /**
     * The default timestamp is taken when a FormState is built, so a new form starts at the moment
     * the ViewModel is created.
     */
    data class FormState(
        val timestamp: Long = System.currentTimeMillis(),
        val title: String = "",
        val content: String = "",
        val location: String = "",
        val mood: Mood? = null,
        val tags: List<String> = emptyList(),
        val mediaPaths: List<String> = emptyList(),
        val metrics: Map<String, Float> = emptyMap(),
        /** The record being edited; null in add mode. */
        val record: BabyRecord? = null,
    )

    private val _state = MutableStateFlow(FormState())
    val state: StateFlow<FormState> = _state.asStateFlow()

    /** An unknown id opens the form in add mode. */
    fun load(recordId: String?, type: RecordType) {
        /**
         * Also returns without change when the stored record has another type than the one asked
         * for, leaving the default add-mode form in place.
         */
        val record = recordId?.let { RecordRepository.findById(it) }?.takeIf { it.type == type } ?: return
        _state.value = FormState(
            timestamp = record.timestamp,
            title = record.title,
            content = record.content,
            location = record.location,
            mood = record.mood,
            tags = record.tags,
            mediaPaths = record.mediaPaths,
            metrics = record.metrics,
            record = record,
        )
    }

    fun setTimestamp(ms: Long) = _state.update { it.copy(timestamp = ms) }
    fun setTitle(value: String) = _state.update { it.copy(title = value) }
    fun setContent(value: String) = _state.update { it.copy(content = value) }
    fun setLocation(value: String) = _state.update { it.copy(location = value) }
    fun setMood(value: Mood?) = _state.update { it.copy(mood = value) }
    fun setMetrics(value: Map<String, Float>) = _state.update { it.copy(metrics = value) }
    fun setMediaPaths(paths: List<String>) = _state.update { it.copy(mediaPaths = paths) }

    /**
     * Removes by position. An index out of range leaves the list as it was.
     */
    fun removeMediaAt(index: Int) = _state.update { state ->
        state.copy(mediaPaths = state.mediaPaths.filterIndexed { i, _ -> i != index })
    }

    /**
     * distinct stops a tag from being added twice. Unchecking removes its single occurrence.
     */
    fun setTagChecked(tag: String, checked: Boolean) = _state.update { state ->
        state.copy(tags = if (checked) (state.tags + tag).distinct() else state.tags - tag)
    }

    suspend fun save(type: RecordType): Result<Unit> {
        val state = _state.value
        val old = state.record
        // A new record gets a fresh UUID. An edited one keeps its id, favorite flag and babyId.
        // The type always comes from the argument, not from the loaded record.
        val record = BabyRecord(
            id = old?.id ?: java.util.UUID.randomUUID().toString(),
            type = type,
            timestamp = state.timestamp,
            title = state.title,
            content = state.content,
            mood = state.mood,
            tags = state.tags,
            mediaPaths = state.mediaPaths,
            location = state.location,
            metrics = state.metrics,
            favorite = old?.favorite ?: false,
            babyId = old?.babyId ?: BabyRepository.currentId(),
        )
        // On success the saved record becomes state.record, so a second save after an add reuses
        // the same id instead of creating another record.
        return RecordRepository.save(record).onSuccess { _state.update { it.copy(record = record) } }
    }

    suspend fun delete(): Result<Unit> {
        // Fails without calling the repository when no record is loaded, that is, in add mode.
        val id = _state.value.record?.id ?: return Result.failure(IllegalStateException("记录不存在"))
        return RecordRepository.delete(id)
    }
}
