/*
 * Room access to card_table: reads return Flows that emit again whenever the table changes, and
 * writes are suspend functions. Lists come newest-updated first.
 */
package com.telmevik.secure.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telmevik.secure.data.entity.CardEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface CardEntryDao {
    @Query("SELECT * FROM card_table ORDER BY updatedAt DESC")
    fun getCards(): Flow<List<CardEntry>>

    /**
     * Emits null while no card has this id, including after the card is deleted.
     */
    @Query("SELECT * FROM card_table WHERE id = :id")
    fun getCardById(id: Long): Flow<CardEntry?>

    /**
     * REPLACE makes inserting a card with an existing id overwrite that row, so insertCard can
     * also save edits.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCard(cardEntry: CardEntry)

    @Update
    suspend fun updateCard(cardEntry: CardEntry)

    @Delete
    suspend fun deleteCard(cardEntry: CardEntry)

    /**
     * A row matches if the keyword appears anywhere in any of the four columns; an empty keyword
     * matches every row whose searched columns are not all null, and % or _ in the keyword act as
     * wildcards.
     */
    @Query("""
        SELECT * FROM card_table 
        WHERE name    LIKE '%' || :keyword || '%'
           OR number  LIKE '%' || :keyword || '%'
           OR bankName LIKE '%' || :keyword || '%'
           OR cardType LIKE '%' || :keyword || '%'
        ORDER BY updatedAt DESC
    """)
    fun searchCards(keyword: String): Flow<List<CardEntry>>
}
