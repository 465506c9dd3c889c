/*
 * Checks three password rules below the full screen flows: the reasons PasswordUseCase gives for a
 * weak password, the order the list view model shows entries in, and when the editor's Save button
 * is enabled. The first two tests run on an in-memory Room database wrapped by the real repository
 * and use case, so no stored app data takes part. The last test composes saveButton on its own
 * inside HomeActivity. Only the list test swaps Dispatchers.Main, and tearDown closes the database
 * and resets Main after every test.
 */
package com.telmevik.secure.password

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.common.PasswordSortOrder
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.data.AppDatabase
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.data.repository.PasswordEntryRepositoryImpl
import com.telmevik.secure.domain.use_case.PasswordStrength
import com.telmevik.secure.domain.use_case.PasswordUseCase
import com.telmevik.secure.domain.use_case.WeakPasswordReason.Length
import com.telmevik.secure.domain.use_case.WeakPasswordReason.Number
import com.telmevik.secure.domain.use_case.WeakPasswordReason.SpecialChar
import com.telmevik.secure.domain.use_case.WeakPasswordReason.Uppercase
import com.telmevik.secure.presentation.HomeActivity
import com.telmevik.secure.presentation.password.edit.saveButton
import com.telmevik.secure.presentation.password.list.PasswordListUiState
import com.telmevik.secure.presentation.password.list.PasswordListViewModel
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The rules issue #5 rests on: the strength reasons, the list's order, the Save rule. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class PasswordRulesTest {
    init {
        // Kotlin runs init blocks and property initializers in the order they are written, so the
        // provider is installed before the rule and the database below are created.
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit builds a new instance for each test, so each test gets its own empty database and
     * never sees another test's rows.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val useCase = PasswordUseCase(PasswordEntryRepositoryImpl(db.passwordEntryDao()))

    @After
    fun tearDown() {
        db.close()
        Dispatchers.resetMain()
    }

    @Test
    fun strengthNamesEachUnmetRule() {
        // "abc" fails all four checks, and the expected list fixes the order the reasons come in:
        // length, uppercase, special character, number.
        assertEquals(
            PasswordStrength.Weak(listOf(Length, Uppercase, SpecialChar, Number)),
            useCase.checkPasswordStrength("abc")
        )
        // "Ab!1234" has seven characters and meets every other rule, so only Length is reported.
        // "Abc!1234" has eight and is Strong, which puts the minimum at eight.
        assertEquals(PasswordStrength.Weak(listOf(Length)), useCase.checkPasswordStrength("Ab!1234"))
        assertEquals(
            PasswordStrength.Weak(listOf(Uppercase, SpecialChar, Number)),
            useCase.checkPasswordStrength("weakpass")
        )
        // The zero counts as a number and the P as uppercase, so only the special character is
        // missing.
        assertEquals(PasswordStrength.Weak(listOf(SpecialChar)), useCase.checkPasswordStrength("Passw0rd"))
        assertEquals(PasswordStrength.Strong, useCase.checkPasswordStrength("Abc!1234"))
        // The special characters are the ones the reason lists, the asterisk among them.
        assertEquals(PasswordStrength.Strong, useCase.checkPasswordStrength("Passw0rd*"))
        // The plus sign is not among the accepted special characters, so the same word with "+"
        // stays Weak.
        assertEquals(PasswordStrength.Weak(listOf(SpecialChar)), useCase.checkPasswordStrength("Passw0rd+"))
    }

    @Test
    fun listShowsStarredFirstThenTheSavedOrder() = runBlocking {
        // An unconfined Main dispatcher runs the view model's coroutines as soon as they launch,
        // so their state updates reach uiState while runBlocking waits.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // title, starred, updated at (s)
        listOf(Triple("Alpha", true, 1), Triple("Bravo", false, 3), Triple("Charlie", false, 2),
            Triple("Delta", true, 4)).forEach { (title, starred, time) ->
            useCase.insertPassword(
                PasswordEntry(0, title, "u", "p", "", "", Date(time * 1000L), starred, "red")
            )
        }
        val prefStore = PrefStore(context)
        // Waits up to 5 s for the first Success state whose sortOrder matches. This skips Loading
        // and any state still sorted the old way, then returns the titles in list order.
        suspend fun titles(model: PasswordListViewModel, order: PasswordSortOrder) = withTimeout(5000) {
            model.uiState.first { it is PasswordListUiState.Success && it.sortOrder == order }
        }.let { state -> (state as PasswordListUiState.Success).passwords.map { it.title } }

        val model = PasswordListViewModel(useCase, prefStore)
        // Starred entries come first, newest first within each group: Delta (4 s) before Alpha (1
        // s), then Bravo (3 s) before Charlie (2 s).
        assertEquals(listOf("Delta", "Alpha", "Bravo", "Charlie"), titles(model, PasswordSortOrder.LastUpdated))
        model.changeSortOrder(PasswordSortOrder.Name)
        // By name, the starred group keeps Alpha before Delta and the rest keep Bravo before
        // Charlie, so starring still outranks the chosen order.
        assertEquals(listOf("Alpha", "Delta", "Bravo", "Charlie"), titles(model, PasswordSortOrder.Name))
        // a new list (the screen opened again) starts with the saved order
        val reopened = PasswordListViewModel(useCase, prefStore)
        // The reopened model shares the same PrefStore, so it reads Name without changeSortOrder
        // being called.
        assertEquals(listOf("Alpha", "Delta", "Bravo", "Charlie"), titles(reopened, PasswordSortOrder.Name))
    }

    @Test
    fun saveNeedsTitleUsernameAndPassword() {
        // Holding the three inputs in one state lets each assignment below recompose saveButton
        // with new values, without setting the content again.
        val input = mutableStateOf(listOf("Mail", "me", "pw"))
        compose.runOnUiThread {
            compose.activity.setContent {
                val (title, userName, password) = input.value
                saveButton(title, userName, password, onSaveClick = {}, loginUrl = "", note = "")
            }
        }
        compose.onNodeWithText("Save").assertIsEnabled() // login URL and note may stay empty
        // Each case blanks one required field. The " " and "  " cases show that whitespace alone
        // counts as empty, just as "" does.
        for (blank in listOf(listOf(" ", "me", "pw"), listOf("Mail", "", "pw"), listOf("Mail", "me", "  "))) {
            input.value = blank
            compose.onNodeWithText("Save").assertIsNotEnabled()
        }
    }
}
