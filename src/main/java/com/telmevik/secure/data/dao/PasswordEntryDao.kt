/*
 * Room access to passwords_table. Observing reads return Flows ordered newest-updated first, one
 * lookup also has a one-shot suspend form, and writes are suspend functions.
 */
package com.telmevik.secure.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.telmevik.secure.data.entity.PasswordEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface PasswordEntryDao {

    @Query("SELECT * FROM passwords_table ORDER BY updatedAt DESC")
    fun getPasswords(): Flow<List<PasswordEntry>>

    @Query("SELECT * FROM passwords_table WHERE id = :id")
    fun getPasswordById(id: Long): Flow<PasswordEntry?>

    /**
     * One-shot form of the id lookup for callers that need the current row once instead of
     * observing it; returns null when no row has this id.
     */
    @Query("SELECT * FROM passwords_table WHERE id = :id")
    suspend fun getPasswordByIdSuspending(id: Long): PasswordEntry?

    @Insert
    suspend fun insertPassword(passwordEntry: PasswordEntry)

    /**
     * Update matches by primary key and changes nothing if no row has that id; insertPassword uses
     * the default ABORT strategy, so inserting a duplicate id throws instead of replacing.
     */
    @Update
    suspend fun updatePassword(passwordEntry: PasswordEntry)

    @Delete
    suspend fun deletePassword(passwordEntry: PasswordEntry)

    /**
     * Only title and username are matched, as substrings; an empty keyword returns every entry,
     * and % or _ in the keyword act as wildcards.
     */
    @Query("""
        SELECT * FROM passwords_table 
        WHERE title LIKE '%' || :keyword || '%' 
           OR username LIKE '%' || :keyword || '%'
        ORDER BY updatedAt DESC
    """)
    fun searchPasswords(keyword: String): Flow<List<PasswordEntry>>
}
