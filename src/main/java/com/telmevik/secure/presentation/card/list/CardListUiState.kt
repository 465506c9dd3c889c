/*
 * Card list screen state: either loading, or loaded with the cards to show.
 */
package com.telmevik.secure.presentation.card.list

import com.telmevik.secure.data.entity.CardEntry

sealed class CardListUiState {
    object Loading : CardListUiState()
    data class Success(val cards: List<CardEntry>) : CardListUiState()
}
