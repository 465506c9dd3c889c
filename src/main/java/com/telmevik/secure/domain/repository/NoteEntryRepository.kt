/*
 * Declares note storage: reads and search return Flows, while saveNote and deleteNote suspend,
 * with no separate insert or update call.
 */
package com.telmevik.secure.domain.repository

import com.telmevik.secure.data.entity.NotesEntry
import kotlinx.coroutines.flow.Flow

interface NoteEntryRepository {

    fun getNotes(): Flow<List<NotesEntry>>

    fun getNoteById(id: Long): Flow<NotesEntry?>

    suspend fun saveNote(notesEntry: NotesEntry)

    fun searchNotes(query: String): Flow<List<NotesEntry>>

    suspend fun deleteNote(notesEntry: NotesEntry)
}
