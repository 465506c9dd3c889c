/*
 * Backs the note editor by reading the note id and type from navigation arguments and exposing a
 * state flow. That flow is New for id -1, or Edit for each non-null note the use case emits for
 * that id. Saves and deletes are launched on the IO dispatcher, so the caller returns before the
 * database work finishes.
 */
package com.telmevik.secure.presentation.note.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmevik.secure.common.NoteType
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.domain.use_case.NoteUseCase
import com.telmevik.secure.presentation.common.NavConstants

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class NoteViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val useCase: NoteUseCase
) : ViewModel() {

    // -1 means a new note is being created
    val id: Long = savedStateHandle[NavConstants.NOTE_ID] ?: -1
    /**
     * Falls back to the plain note type when the navigation argument is absent.
     */
    val type: String = savedStateHandle[NavConstants.NOTE_TYPE] ?: NoteType.NOTE.value

    var storedNote: NotesEntry? = null

    /**
     * Starts as Loading, and sharing stops five seconds after the last subscriber leaves, so short
     * gaps keep the upstream flow alive.
     */
    val uiState: StateFlow<NoteUiState> = (if (id == -1L) flowOf(NoteUiState.New(type))
    else useCase.getNote(id).filterNotNull().map { NoteUiState.Edit(it) }).stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), NoteUiState.Loading
    )

    fun save(noteEntry: NotesEntry) {
        // The timestamp is set on the passed entry before the content comparison and before it
        // reaches checkAndSave.
        noteEntry.lastUpdated = Calendar.getInstance().time

        // With no stored note this is false, so checkAndSave receives true; it is true only when
        // isContentSameAs reports a match.
        val contentSame = storedNote?.let { noteEntry.isContentSameAs(it) } ?: false

        viewModelScope.launch(Dispatchers.IO) {
            useCase.checkAndSave(noteEntry, !contentSame)
        }
    }

    fun delete(noteEntry: NotesEntry) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.deleteNote(noteEntry)
        }
    }
}
