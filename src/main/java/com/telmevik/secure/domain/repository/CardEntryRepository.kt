/*
 * Declares storage operations for card entries: reads and keyword search return Flows that can
 * emit updated lists, while writes are suspending calls.
 */
package com.telmevik.secure.domain.repository

import com.telmevik.secure.data.entity.CardEntry
import kotlinx.coroutines.flow.Flow

interface CardEntryRepository {

    fun getCards(): Flow<List<CardEntry>>

    fun getCardById(id: Long): Flow<CardEntry?>

    suspend fun insertCard(cardEntry: CardEntry)

    suspend fun deleteCard(cardEntry: CardEntry)

    suspend fun updateCard(cardEntry: CardEntry)

    fun searchCards(keyword: String): Flow<List<CardEntry>>
}
