/*
 * Declares password storage: listing, lookup by id and search return Flows, while inserts, updates
 * and deletes suspend.
 */
package com.telmevik.secure.domain.repository

import com.telmevik.secure.data.entity.PasswordEntry
import kotlinx.coroutines.flow.Flow

interface PasswordEntryRepository {

    fun getPasswords(): Flow<List<PasswordEntry>>

    fun getPasswordById(id: Long): Flow<PasswordEntry?>

    /**
     * Returns the entry once as a plain value, not a Flow, for callers already in a coroutine; the
     * result may be null.
     */
    suspend fun getPasswordByIdSuspending(id: Long): PasswordEntry?

    suspend fun insertPassword(passwordEntry: PasswordEntry)

    suspend fun deletePassword(passwordEntry: PasswordEntry)

    suspend fun updatePassword(passwordEntry: PasswordEntry)

    fun searchPasswords(query: String): Flow<List<PasswordEntry>>
}
