/*
 * Checks HomeViewModel's state against a real in-memory Room database. The model is built lazily
 * from the three DAOs, wrapped in repositories and use cases, so a test can insert rows before the
 * model first reads them. state blocks until homeUiState emits a value that matches a predicate,
 * with a ten-second limit. The tests cover how many of the newest items of each kind Home keeps,
 * when the success state counts as empty, and how createUrl completes a login address.
 */
package com.telmevik.secure.home

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.telmevik.secure.common.extensions.createUrl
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
import com.telmevik.secure.presentation.home.HomeUiState
import com.telmevik.secure.presentation.home.HomeViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeRulesTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own empty database, closed
     * in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    /**
     * lazy defers construction until first use, which comes after setMain in setUp and after the
     * test has inserted its rows.
     */
    private val model by lazy {
        HomeViewModel(
            PasswordUseCase(PasswordEntryRepositoryImpl(db.passwordEntryDao())),
            NoteUseCase(NoteEntryRepositoryImpl(db.noteEntryDao())),
            CardUseCase(CardEntryRepositoryImpl(db.cardEntryDao()))
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        db.close()
        // Restores Main so the Unconfined replacement does not carry over into other tests in the
        // same JVM.
        Dispatchers.resetMain()
    }

    /**
     * first(test) suspends until a matching state arrives, and withTimeout turns a state that
     * never comes into a failure after 10 s instead of a hang.
     */
    private fun state(test: (HomeUiState) -> Boolean) = runBlocking { withTimeout(10_000) { model.homeUiState.first(test) } }

    /**
     * Only title and date vary between cards; every other field is a fixed sample value.
     */
    private fun card(title: String, date: Date? = null) = CardEntry(0, title, "4111111111111111", "0427", "A", "123", date, false, "default")

    @Test
    fun showsTheNewestSevenPasswordsFiveNotesAndFourCards() = runBlocking {
        // Ids grow with each insert while the dates fall, so the order shown is the order added.
        for (i in 1..9) {
            // For i = 1 the date is 999999 and for i = 9 it is 999991, so item 9 has the oldest
            // date yet leads every expected list below.
            val date = Date(1_000_000L - i)
            db.passwordEntryDao().insertPassword(PasswordEntry(0, "p$i", "u", "", "", "", date, false, "default"))
            db.noteEntryDao().insert(NotesEntry(0, "n$i", "b", "default", false, false, date, "note", null))
            db.cardEntryDao().insertCard(card("c$i", date))
        }
        // Read before any collector has run: the state starts as Loading until the first combined
        // emission.
        assertEquals(HomeUiState.Loading, model.homeUiState.value)
        val success = state { it is HomeUiState.Success } as HomeUiState.Success
        // Nine of each kind were inserted, and Home keeps seven passwords (9 down to 3), five
        // notes (9 down to 5) and four cards (9 down to 6).
        assertEquals((9 downTo 3).map { "p$it" }, success.passwords.map { it.title })
        assertEquals((9 downTo 5).map { "n$it" }, success.notes.map { it.title })
        assertEquals((9 downTo 6).map { "c$it" }, success.cards.map { it.title })
    }

    @Test
    fun emptyOnlyWhenAllThreeListsAreEmpty() {
        // With no rows at all, the first success state must be empty.
        assertTrue((state { it is HomeUiState.Success } as HomeUiState.Success).isEmpty())
        // A single card is enough to make the state non-empty.
        assertFalse(HomeUiState.Success(emptyList(), emptyList(), listOf(card("c"))).isEmpty())
    }

    @Test
    fun loginUrlGetsSchemeAndWwwOnlyWhenItHasNoScheme() {
        assertEquals("https://www.example.org", "example.org".createUrl())
        assertEquals("https://mail.example.org", "https://mail.example.org".createUrl())
        assertEquals("http://www.example.org", "http://www.example.org".createUrl())
    }
}
