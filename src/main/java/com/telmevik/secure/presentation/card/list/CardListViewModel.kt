/*
 * Turns the card stream from the use case into a StateFlow of screen state that starts as Loading
 * and becomes Success on each emission.
 */
package com.telmevik.secure.presentation.card.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmevik.secure.domain.use_case.CardUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class CardListViewModel @Inject constructor(
    useCase: CardUseCase,
) : ViewModel() {

    /**
     * Each list becomes Success sorted by id with the highest first, so ids 3, 9, 5 show as 9, 5,
     * 3.
     */
    val uiState: StateFlow<CardListUiState> = useCase.getCards()
        .map { cards -> CardListUiState.Success(cards.sortedByDescending { it.id }) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = CardListUiState.Loading,
        )
}
