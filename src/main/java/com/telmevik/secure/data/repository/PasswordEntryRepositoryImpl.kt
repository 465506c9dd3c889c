/*
 * Delegates every password repository call to PasswordEntryDao without caching or extra logic.
 * Lookups by id come in two forms: getPasswordById returns a Flow of the row, while
 * getPasswordByIdSuspending returns a single result.
 */
package com.telmevik.secure.data.repository

import com.telmevik.secure.data.dao.PasswordEntryDao
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.domain.repository.PasswordEntryRepository
import kotlinx.coroutines.flow.Flow

class PasswordEntryRepositoryImpl(
    private val dao: PasswordEntryDao,
) : PasswordEntryRepository {

    override fun getPasswords(): Flow<List<PasswordEntry>> =
        dao.getPasswords()

    override fun getPasswordById(id: Long): Flow<PasswordEntry?> =
        dao.getPasswordById(id)

    /**
     * Returns one value, or null when the DAO finds no row, for callers that need it once inside a
     * coroutine rather than observing changes.
     */
    override suspend fun getPasswordByIdSuspending(id: Long): PasswordEntry? {
        return dao.getPasswordByIdSuspending(id)
    }

    override suspend fun insertPassword(passwordEntry: PasswordEntry) {
        dao.insertPassword(passwordEntry)
    }

    override suspend fun deletePassword(passwordEntry: PasswordEntry) {
        dao.deletePassword(passwordEntry)
    }

    override suspend fun updatePassword(passwordEntry: PasswordEntry) {
        dao.updatePassword(passwordEntry)
    }

    override fun searchPasswords(query: String): Flow<List<PasswordEntry>> =
        dao.searchPasswords(query)
}
