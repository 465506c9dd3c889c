/*
 * Tests the search rules below the UI. SearchViewModel starts a search only from two characters,
 * and each DAO's search query looks at some fields and not at others. Everything runs on an
 * in-memory Room database. Only the view model test builds the real use cases and repositories;
 * the DAO test calls searchPasswords, searchNotes and searchCards directly and takes the first
 * list each flow emits. tearDown closes the database and resets Dispatchers.Main after every test.
 */
package com.telmevik.secure.search

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telmevik.secure.data.AppDatabase
import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.data.repository.CardEntryRepositoryImpl
import com.telmevik.secure.data.repository.NoteEntryRepositoryImpl
import com.telmevik.secure.data.repository.PasswordEntryRepositoryImpl
import com.telmevik.secure.domain.use_case.CardUseCase
import com.telmevik.secure.domain.use_case.NoteUseCase
import com.telmevik.secure.domain.use_case.PasswordUseCase
import com.telmevik.secure.presentation.search.SearchUiState
import com.telmevik.secure.presentation.search.SearchViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The rules issue #8 rests on: searching from two characters, and the fields each DAO searches. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class SearchRulesTest {
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java
    ).build()
    private val passwords = db.passwordEntryDao()
    private val notes = db.noteEntryDao()
    private val cards = db.cardEntryDao()

    @After
    fun tearDown() {
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * Fixes the password text, the time, the star and the colour, so only the fields being
     * searched differ between entries.
     */
    private suspend fun addPassword(title: String, username: String, loginUrl: String, note: String) =
        passwords.insertPassword(PasswordEntry(0, title, username, "pw", loginUrl, note, Date(), false, "red"))

    @Test
    fun searchStartsFromTwoCharacters() = runBlocking<Unit> {
        // An unconfined Main dispatcher runs the view model's coroutines at once, so its state
        // changes arrive while runBlocking waits.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        addPassword("Mail", "me@example.org", "", "")
        val model = SearchViewModel(
            PasswordUseCase(PasswordEntryRepositoryImpl(passwords)),
            NoteUseCase(NoteEntryRepositoryImpl(notes)),
            CardUseCase(CardEntryRepositoryImpl(cards)),
            SavedStateHandle()
        )
        model.onQueryChanged("ma")
        // Waits up to 5 s for the first Success, so any Loading state before it is skipped.
        val found = withTimeout(5000) { model.uiState.first { it is SearchUiState.Success } }
        assertEquals(listOf("Mail"), (found as SearchUiState.Success).passwords.map { it.title })
        model.onQueryChanged("m") // matches too, but one character does not search
        // The state returns to Loading rather than a Success list, so the length check comes
        // before any database query.
        withTimeout(5000) { model.uiState.first { it == SearchUiState.Loading } }
    }

    @Test
    fun eachSearchMatchesTheFieldsItNames() = runBlocking {
        addPassword("Mail", "me@example.org", "https://zeta.example", "zeta")
        addPassword("Bank", "acct42", "", "")
        suspend fun passwordTitles(query: String) = passwords.searchPasswords(query).first().map { it.title }
        // The upper-case query still finds "Mail", so case is ignored.
        assertEquals(listOf("Mail"), passwordTitles("MAI")) // title, in any case
        // A piece from the middle of the username is enough; the match need not start at the
        // beginning.
        assertEquals(listOf("Bank"), passwordTitles("ct4")) // username
        // "zeta" appears only in Mail's login URL and note, and it finds nothing.
        assertEquals(emptyList<String>(), passwordTitles("zeta")) // not the login URL or the note

        notes.insert(NotesEntry(0, "Groceries", "milk and eggs", "default", false, false, Date(), "note", null))
        notes.insert(NotesEntry(0, "Diary", "secret", "default", false, true, Date(), "note", null))
        suspend fun noteTitles(query: String) = notes.searchNotes(query).first().map { it.title }
        assertEquals(listOf("Groceries"), noteTitles("gro")) // title
        assertEquals(listOf("Diary"), noteTitles("cre")) // content, secured notes too
        // "default" is stored in both notes' colour field but in no title or content.
        assertEquals(emptyList<String>(), noteTitles("default")) // not the colour

        cards.insertCard(CardEntry(0, "Travel", "4111222233334444", "1228", "Jo Doe", "987", Date(), false, "red", "visa"))
        suspend fun cardTitles(query: String) = cards.searchCards(query).first().map { it.title }
        for (query in listOf("trav", "3333", "jo d", "vis")) { // bank name, number, name, card type
            // The query is passed as the message, so a failure names the query that missed.
            assertEquals(query, listOf("Travel"), cardTitles(query))
        }
        // Joining both result lists shows that neither the CVV "987" nor the validity "1228"
        // matches; either hit would make the list non-empty.
        assertEquals(emptyList<String>(), cardTitles("987") + cardTitles("1228")) // not CVV or validity
    }
}
