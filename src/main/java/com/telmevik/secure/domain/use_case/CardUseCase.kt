/*
 * Wraps a CardEntryRepository so callers reach card data through one class; most methods forward
 * straight to the repository, and only getRecentlyAddedCards reshapes the data it emits.
 */
package com.telmevik.secure.domain.use_case

import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.domain.repository.CardEntryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CardUseCase(private val repository: CardEntryRepository) {

    fun getCard(id: Long): Flow<CardEntry?>{
       return repository.getCardById(id)
    }

    fun getCards(): Flow<List<CardEntry>>{
        return repository.getCards()
    }

    /**
     * Each emitted list is sorted by id, highest first, and cut to count; for example, ids [3, 9,
     * 5] with count 2 give [9, 5].
     */
    fun getRecentlyAddedCards(count: Int): Flow<List<CardEntry>> {
        return getCards().map {
            it.sortedByDescending { entry -> entry.id }.take(count)
        }
    }

    suspend fun insertCard(cardEntry: CardEntry){
        repository.insertCard(cardEntry)
    }

    suspend fun deleteCard(cardEntry: CardEntry) = repository.deleteCard(cardEntry)

    suspend fun updateCard(cardEntry: CardEntry) = repository.updateCard(cardEntry)

    fun searchCards(keyword: String): Flow<List<CardEntry>> = repository.searchCards(keyword)
}
