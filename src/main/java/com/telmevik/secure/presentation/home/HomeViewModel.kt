/*
 * Merges the three recent-entry streams into one home screen state for the UI to collect. combine
 * emits only after each source has produced a value, then rebuilds Success whenever any list
 * changes.
 */
package com.telmevik.secure.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmevik.secure.domain.use_case.CardUseCase
import com.telmevik.secure.domain.use_case.NoteUseCase
import com.telmevik.secure.domain.use_case.PasswordUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class HomeViewModel @Inject constructor(
    passwordUseCase: PasswordUseCase,
    noteUseCase: NoteUseCase,
    cardUseCase: CardUseCase
) : ViewModel() {

    val homeUiState: StateFlow<HomeUiState> = combine(
        passwordUseCase.getRecentlyAddedPasswords(count = 7),
        noteUseCase.getRecentlyAddedNotes(count = 5),
        cardUseCase.getRecentlyAddedCards(count = 4)
    ) { passwords, notes, cards ->
        HomeUiState.Success(passwords, notes, cards)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = HomeUiState.Loading,
    )
}
