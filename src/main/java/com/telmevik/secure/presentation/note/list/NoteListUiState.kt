/*
 * List screen states: loading, or sorted notes together with the layout mode.
 */
package com.telmevik.secure.presentation.note.list

import com.telmevik.secure.data.entity.NotesEntry

sealed class NoteListUiState {
    data class Success(val notes: List<NotesEntry>, val isGridLayout: Boolean) : NoteListUiState()
    object Loading : NoteListUiState()
}
