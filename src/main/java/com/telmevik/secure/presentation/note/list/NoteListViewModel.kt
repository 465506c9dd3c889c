/*
 * Feeds the note list screen by combining the use case's note stream with a grid-layout flag, and
 * re-sorts the notes on every emission from either source. The flag starts from the stored
 * preference. Toggling writes the preference first and then pushes the new value, so the list
 * re-emits with the same notes and the new layout.
 */
package com.telmevik.secure.presentation.note.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.domain.use_case.NoteUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class NoteListViewModel @Inject constructor(
    noteUseCase: NoteUseCase,
    val prefStore: PrefStore
) : ViewModel() {

    /**
     * This local mirror of the preference gives combine a flow to react to, since the preference
     * itself emits nothing.
     */
    private val isGridLayout = MutableStateFlow(prefStore.isGridLayout)

    // Pinned notes first, then by id
    val uiState: StateFlow<NoteListUiState> = noteUseCase.getNotes().combine(isGridLayout) { notes, isGrid ->
        NoteListUiState.Success(notes.sortedWith(
            compareByDescending<NotesEntry> { it.isPinned }
                .thenBy { it.id }
        ), isGrid)
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), NoteListUiState.Loading
    )

    /**
     * Reads the stored preference rather than the flow, so a stored true becomes false both in
     * storage and in the emitted state.
     */
    fun toggleLayout() {
        val grid = !prefStore.isGridLayout
        prefStore.isGridLayout = grid
        isGridLayout.tryEmit(grid)
    }
}
