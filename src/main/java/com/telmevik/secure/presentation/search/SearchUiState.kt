/*
 * Models the search screen's state: loading, or a successful result holding the matching
 * passwords, notes and cards.
 */
package com.telmevik.secure.presentation.search

import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.data.entity.PasswordEntry

const val KEY_SEARCH_QUERY = "search_query"

sealed class SearchUiState {
    object Loading : SearchUiState()
    data class Success(
        val passwords: List<PasswordEntry>,
        val notes: List<NotesEntry>,
        val cards: List<CardEntry>
    ) : SearchUiState() {
        /**
         * True only when all three result lists are empty.
         */
        fun isEmpty(): Boolean = passwords.isEmpty() && notes.isEmpty() && cards.isEmpty()
    }
}
