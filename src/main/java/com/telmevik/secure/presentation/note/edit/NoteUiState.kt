/*
 * Editor screen states: a new note of a given type, an existing entry, or loading.
 */
package com.telmevik.secure.presentation.note.edit

import com.telmevik.secure.data.entity.NotesEntry

sealed class NoteUiState {
    class New(val type: String) : NoteUiState()
    class Edit(val entry: NotesEntry) : NoteUiState()
    object Loading : NoteUiState()
}
