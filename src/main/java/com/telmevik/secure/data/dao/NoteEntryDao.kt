/*
 * Room access to notes_table, with reads as Flows that re-emit on table changes, ordered by
 * updatedAt newest first. There is no update method, so saving an existing note goes through
 * insert.
 */
package com.telmevik.secure.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telmevik.secure.data.entity.NotesEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface NoteEntryDao {

    @Query("SELECT * FROM notes_table ORDER BY updatedAt DESC")
    fun getNotes(): Flow<List<NotesEntry>>

    @Query("SELECT * FROM notes_table WHERE id = :id")
    fun getNoteById(id: Long): Flow<NotesEntry?>

    /**
     * Inserting a note whose id already exists replaces the stored row, so edits are saved here too.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notesEntry: NotesEntry)

    /**
     * Delete matches on the primary key only, so the other fields of the passed note need not be
     * current.
     */
    @Delete
    suspend fun delete(notesEntry: NotesEntry)

    /**
     * Only title and content are searched, as a substring match; an empty keyword returns every
     * note, and % or _ in the keyword act as wildcards.
     */
    @Query("""
        SELECT * FROM notes_table 
        WHERE title LIKE '%' || :keyword || '%'
           OR content LIKE '%' || :keyword || '%'
        ORDER BY updatedAt DESC
    """)
    fun searchNotes(keyword: String): Flow<List<NotesEntry>>
}
