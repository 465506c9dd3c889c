/*
 * Sealed set of card screen states: loading, a new card, or editing the given CardEntry.
 */
package com.telmevik.secure.presentation.card.edit

import com.telmevik.secure.data.entity.CardEntry

sealed class CardUiState {
    object Loading : CardUiState()
    object New : CardUiState()
    class Edit(val card: CardEntry) : CardUiState()
}
