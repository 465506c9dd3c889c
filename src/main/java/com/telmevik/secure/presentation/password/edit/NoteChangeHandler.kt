/*
 * Stores each new note text in the held MutableState, replacing the previous value.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.runtime.MutableState

/** Callback for note changes. */
internal class NoteChangeHandler(
    private val note: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newNote: String) {
        note.value = newNote
    }
}
