/*
 * Models the home screen as either still loading or holding three lists of entries: passwords,
 * notes and cards.
 */
package com.telmevik.secure.presentation.home

import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.data.entity.PasswordEntry

sealed class HomeUiState {
    object Loading : HomeUiState()
    data class Success(
        val passwords: List<PasswordEntry>,
        val notes: List<NotesEntry>,
        var cards: List<CardEntry>
    ) : HomeUiState() {
        /**
         * True only when all three lists are empty, so a single card or note is enough to make it
         * false.
         */
        fun isEmpty(): Boolean {
            return passwords.isEmpty() && notes.isEmpty() && cards.isEmpty()
        }
    }
}
