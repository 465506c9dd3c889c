/*
 * Wraps a NoteEntryRepository and forwards reads, search and deletion to it. It sorts notes to
 * build a recent list, and checkAndSave decides whether a note is deleted, saved or left alone.
 */
package com.telmevik.secure.domain.use_case

import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.domain.repository.NoteEntryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NoteUseCase(private val repository: NoteEntryRepository) {

    fun getNotes(): Flow<List<NotesEntry>> {
        return repository.getNotes()
    }

    /**
     * Uses the same ordering as the card version: highest id first, then the first count entries.
     */
    fun getRecentlyAddedNotes(count: Int): Flow<List<NotesEntry>> = getNotes().map { it.sortedByDescending { entry -> entry.id }.take(count) }

    fun getNote(id: Long): Flow<NotesEntry?> {
        return repository.getNoteById(id)
    }

    fun searchNotes(query: String): Flow<List<NotesEntry>> = repository.searchNotes(query)

    suspend fun deleteNote(notesEntry: NotesEntry) = repository.deleteNote(notesEntry)
    
    /**
     * An empty note is deleted even when contentsChanged is true; a non-empty note is saved only
     * when contentsChanged is true, and otherwise nothing is written.
     */
    suspend fun checkAndSave(notesEntry: NotesEntry, contentsChanged: Boolean) {
        if (notesEntry.isEmpty()){
            repository.deleteNote(notesEntry)
        }
        else if (contentsChanged){
            repository.saveNote(notesEntry)
        }
    }
}
