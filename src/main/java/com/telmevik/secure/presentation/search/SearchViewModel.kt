/*
 * Turns a search query into one combined result over passwords, notes and cards. The query lives
 * in the SavedStateHandle, so it survives process recreation. onQueryChanged writes it,
 * searchQuery reads it back as a flow, and uiState derives from that flow.
 */
package com.telmevik.secure.presentation.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmevik.secure.domain.use_case.CardUseCase
import com.telmevik.secure.domain.use_case.NoteUseCase
import com.telmevik.secure.domain.use_case.PasswordUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/**
 * A query shorter than this, such as a single letter, yields Loading and runs no search.
 */
private const val SEARCH_MIN_LENGTH = 2

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val passwordUseCase: PasswordUseCase,
    private val noteUseCase: NoteUseCase,
    private val cardUseCase: CardUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val searchQuery: StateFlow<String> = savedStateHandle.getStateFlow(KEY_SEARCH_QUERY, "")

    /**
     * flatMapLatest cancels the previous query's searches when the query changes, so stale results
     * are never emitted. The state stays shared for 5 seconds after the last collector leaves.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<SearchUiState> = searchQuery
        .flatMapLatest { query ->
            if (query.length < SEARCH_MIN_LENGTH) {
                flowOf(SearchUiState.Loading) // Show loading/empty until min chars
            } else {
                // Emits only after each of the three searches has produced a value, then again on
                // any later change.
                combine(
                    passwordUseCase.searchPasswords(query),
                    noteUseCase.searchNotes(query),
                    cardUseCase.searchCards(query)
                ) { passwords, notes, cards ->
                    SearchUiState.Success(passwords, notes, cards)
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SearchUiState.Loading)

    fun onQueryChanged(query: String) {
        savedStateHandle[KEY_SEARCH_QUERY] = query
    }
}
