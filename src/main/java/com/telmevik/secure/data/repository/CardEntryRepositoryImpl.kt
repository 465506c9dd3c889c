/*
 * Implements the card repository by handing each call straight to CardEntryDao, with no caching or
 * extra logic. Reads return the DAO's Flows, and writes are suspend calls.
 */
package com.telmevik.secure.data.repository

import com.telmevik.secure.data.dao.CardEntryDao
import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.domain.repository.CardEntryRepository
import kotlinx.coroutines.flow.Flow

class CardEntryRepositoryImpl(
    private val dao: CardEntryDao
) : CardEntryRepository {

    override fun getCards(): Flow<List<CardEntry>> =
        dao.getCards()

    override fun getCardById(id: Long): Flow<CardEntry?> =
        dao.getCardById(id)

    override suspend fun insertCard(cardEntry: CardEntry) {
        dao.insertCard(cardEntry)
    }

    override suspend fun deleteCard(cardEntry: CardEntry) {
        dao.deleteCard(cardEntry)
    }

    override suspend fun updateCard(cardEntry: CardEntry) {
        dao.updateCard(cardEntry)
    }

    /**
     * The keyword is passed on unchanged, so the matching rules come from the DAO query.
     */
    override fun searchCards(keyword: String): Flow<List<CardEntry>> =
        dao.searchCards(keyword)
}
