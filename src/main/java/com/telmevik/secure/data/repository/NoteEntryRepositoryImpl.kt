/*
 * Backs the note repository with NoteEntryDao, forwarding each call unchanged.
 */
package com.telmevik.secure.data.repository

import com.telmevik.secure.data.dao.NoteEntryDao
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.domain.repository.NoteEntryRepository
import kotlinx.coroutines.flow.Flow

class NoteEntryRepositoryImpl(
    private val dao: NoteEntryDao
) : NoteEntryRepository {

    override fun getNotes(): Flow<List<NotesEntry>> =
        dao.getNotes()

    override fun getNoteById(id: Long): Flow<NotesEntry?> =
        dao.getNoteById(id)

    override fun searchNotes(query: String): Flow<List<NotesEntry>> =
        dao.searchNotes(query)

    /**
     * Saving goes through the DAO's insert, and this repository has no separate update. Whether an
     * existing note is replaced therefore depends on that insert's conflict rule.
     */
    override suspend fun saveNote(notesEntry: NotesEntry) {
        dao.insert(notesEntry)
    }

    override suspend fun deleteNote(notesEntry: NotesEntry) {
        dao.delete(notesEntry)
    }
}
