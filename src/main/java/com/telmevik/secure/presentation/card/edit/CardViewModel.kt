/*
 * Backs the card edit screen. It reads the card id from the navigation arguments and exposes a
 * StateFlow that starts as Loading and then becomes New or Edit. Inserts, updates and deletes go
 * through CardUseCase on the IO dispatcher. The state is shared while collected and stops 5
 * seconds after the last collector leaves.
 */
package com.telmevik.secure.presentation.card.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmevik.secure.common.extensions.isIdInvalid
import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.domain.use_case.CardUseCase
import com.telmevik.secure.presentation.common.NavConstants

import dagger.hilt.android.lifecycle.HiltViewModel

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
class CardViewModel @Inject constructor(
    private val useCase: CardUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing "cid" argument becomes -1, which selects the New state below.
     */
    val id: Long = savedStateHandle[NavConstants.CARD_ID] ?: -1

    /**
     * The card flow emits null once the card is deleted; those values are dropped.
     */
    val uiState: StateFlow<CardUiState> = when (id) {
        -1L -> flowOf(CardUiState.New)
        else -> useCase.getCard(id).filterNotNull().map { CardUiState.Edit(it) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = CardUiState.Loading
    )

    /**
     * The write is launched and not awaited, so save returns before it finishes. An updated card
     * reaches uiState again only through getCard's flow.
     */
    fun save(card: CardEntry) {
        // The screen's id decides insert or update.
        viewModelScope.launch(Dispatchers.IO) {
            if (id.isIdInvalid()) {
                useCase.insertCard(card)
            } else {
                useCase.updateCard(card)
            }
        }
    }

    /**
     * After the delete the card flow emits null, which uiState drops, so the state stays on the
     * last Edit value.
     */
    fun delete(card: CardEntry) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.deleteCard(card)
        }
    }
}
