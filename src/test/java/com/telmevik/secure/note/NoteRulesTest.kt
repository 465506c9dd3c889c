/*
 * Tests the note model and its use case against an in-memory Room database. It covers isEmpty and
 * isContentSameAs on NotesEntry and how checkAndSave inserts, replaces, skips or deletes. It also
 * checks the JSON round trip of list items through EditableItemConverter. note and list build
 * entries from the emptyNote and emptyList templates, and stored reads the notes once from the use
 * case's flow. JUnit makes a new instance per test, so each test gets its own database, closed
 * afterwards.
 */
package com.telmevik.secure.note

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telmevik.secure.data.AppDatabase
import com.telmevik.secure.data.converters.EditableItemConverter
import com.telmevik.secure.data.entity.EditableListItem
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.data.repository.NoteEntryRepositoryImpl
import com.telmevik.secure.domain.use_case.NoteUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules under saving notes and lists: what counts as empty or unchanged, what checkAndSave writes, the items' JSON. */
@RunWith(AndroidJUnit4::class)
class NoteRulesTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    /**
     * The use case writes through the same DAO that stored reads from, so each check sees the
     * write's effect directly.
     */
    private val useCase = NoteUseCase(NoteEntryRepositoryImpl(db.noteEntryDao()))

    @After
    fun close() = db.close()

    /**
     * Only title and body change; every other field keeps the template's value.
     */
    private fun note(title: String, body: String) = NotesEntry.emptyNote().copy(title = title, body = body)
    private fun list(title: String, vararg items: EditableListItem) = NotesEntry.emptyList().copy(title = title, listItems = items.toList())
    /**
     * first() takes one emission of the flow, the notes stored at that moment, and runBlocking
     * lets plain assertions use it.
     */
    private fun stored() = runBlocking { useCase.getNotes().first() }

    @Test
    fun isEmptyFollowsTheNoteAndListRules() {
        assertTrue(note("", "").isEmpty())
        assertFalse(note("", " ").isEmpty()) // a note counts spaces as content
        assertFalse(note("Groceries", "").isEmpty())
        // The list template itself counts as empty.
        assertTrue(NotesEntry.emptyList().isEmpty())
        assertTrue(list("", EditableListItem(" ", true)).isEmpty()) // only blank items
        // A null item list also counts as empty while the title is blank.
        assertTrue(list("").copy(listItems = null).isEmpty())
        assertFalse(list("Trip").isEmpty())
        // A single non-blank item makes a list non-empty, even beside a blank one.
        assertFalse(list("", EditableListItem("", false), EditableListItem("tickets", false)).isEmpty())
    }

    @Test
    fun isContentSameAsComparesWhatTheUserEdits() {
        val groceries = note("Groceries", "milk")
        // Id and lastUpdated differ but the content is equal, so neither field takes part in the
        // comparison.
        assertTrue(groceries.isContentSameAs(groceries.copy(id = 7, lastUpdated = null)))
        assertFalse(groceries.isContentSameAs(groceries.copy(body = "milk, eggs")))
        assertFalse(groceries.isContentSameAs(groceries.copy(title = "Shop")))
        assertFalse(groceries.isContentSameAs(groceries.copy(isPinned = true)))
        assertFalse(groceries.isContentSameAs(groceries.copy(isSecured = true)))
        // Background colour counts as content, as do the pinned and secured flags.
        assertFalse(groceries.isContentSameAs(groceries.copy(bgColor = "red50")))

        val trip = list("Trip", EditableListItem("passport", true), EditableListItem("tickets", false))
        // copyEntry yields an entry whose content compares equal to the original's.
        assertTrue(trip.isContentSameAs(trip.copyEntry()))
        assertTrue(trip.isContentSameAs(trip.copy(body = "ignored"))) // a list's body is not its content
        assertFalse(trip.isContentSameAs(trip.copy(listItems = listOf(EditableListItem("passport", false), EditableListItem("tickets", false)))))
        // Item order matters: the reversed list is a different content.
        assertFalse(trip.isContentSameAs(trip.copy(listItems = trip.listItems!!.reversed())))
        // A null item list differs from a filled one.
        assertFalse(trip.isContentSameAs(trip.copy(listItems = null)))
    }

    @Test
    fun checkAndSaveWritesChangedNotesAndDeletesEmptyOnes() = runBlocking {
        // The second argument is contentsChanged, true here for a new entry.
        useCase.checkAndSave(note("", ""), true)
        assertTrue(stored().isEmpty()) // an empty new note leaves nothing

        useCase.checkAndSave(note("Groceries", "milk"), true)
        val saved = stored().single()
        assertEquals("milk", saved.body)

        // With contentsChanged false, the changed body is not written and the stored row keeps
        // milk.
        useCase.checkAndSave(saved.copy(body = "not written"), false)
        assertEquals("milk", stored().single().body) // unchanged: no write

        // The stored entry keeps its id, so the row is replaced in place rather than a second note
        // being added.
        useCase.checkAndSave(saved.copy(body = "milk, eggs"), true)
        assertEquals(listOf(saved.id to "milk, eggs"), stored().map { it.id to it.body }) // existing id: replaced

        // Clearing both title and body makes the note empty, which is the case that removes the
        // stored row.
        useCase.checkAndSave(saved.copy(title = "", body = ""), false)
        assertTrue(stored().isEmpty()) // emptied: deleted, whatever contentsChanged says
    }

    @Test
    fun itemConverterReadsItsOwnJsonAndNullForMalformed() {
        val converter = EditableItemConverter()
        val items = listOf(EditableListItem("passport", true), EditableListItem("tickets", false))
        // listToString and stringToList undo each other for a non-null list.
        assertEquals(items, converter.stringToList(converter.listToString(items)))
        // A null list is written in a form that reads back as null.
        assertNull(converter.stringToList(converter.listToString(null)))
        // Truncated JSON reads as null instead of throwing.
        assertNull(converter.stringToList("[{\"body\":\"passport\","))
        // A single object where an array is expected also reads as null.
        assertNull(converter.stringToList("{\"body\":\"passport\"}"))

        // The spread operator passes the items as the varargs that list expects.
        runBlocking { useCase.checkAndSave(list("Trip", *items.toTypedArray()), true) }
        assertEquals(items, stored().single().listItems) // through Room's converter and back
    }
}
