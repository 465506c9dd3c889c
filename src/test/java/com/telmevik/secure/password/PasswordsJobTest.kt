/*
 * Drives the whole password flow through HomeActivity's screens as a user would: open the editor
 * from Home, watch the strength bar while typing, save two entries, read the list in both sort
 * orders, then edit one entry and delete it. The helpers find nodes by semantics: text fields by
 * their set-text action, the strength bar by its progress range, and list rows by their on-screen
 * bounds. Every text lookup waits up to 5 s. The stored password is also read straight from the
 * app's SQLite file, so the test covers what reaches disk and not only what the screen shows.
 */
package com.telmevik.secure.password

import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.data.DB_NAME
import com.telmevik.secure.presentation.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Issue #5 as a user runs it: create, strength check, list and sort, edit, delete. */
@RunWith(AndroidJUnit4::class)
class PasswordsJobTest {
    init {
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()

    /** A field of the editor, counted from the top (title, username, password). */
    private fun field(index: Int): SemanticsNodeInteraction {
        // Waits until the editor has composed its inputs. Scrolling the lazy list to index 0 first
        // brings the top fields into the tree, so the index counts from the title field rather
        // than from whichever field is first on screen.
        compose.waitUntil(5000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        return compose.onAllNodes(hasSetTextAction())[index]
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
        // Lets the navigation or recomposition the click starts settle before the next lookup.
        compose.waitForIdle()
    }

    private fun scrollToSave() =
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Save"))

    private fun assertStrength(progress: Float) {
        val bar = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        // The bar can sit below the visible part of the list and would not be found there, so the
        // list is scrolled to it first.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(bar)
        compose.onNode(bar).assert(hasProgressBarRangeInfo(ProgressBarRangeInfo(progress, 0f..1f)))
    }

    /** Waits for the database's answer to reach the screen: the saves run in the background. */
    private fun waitFor(text: String, shown: Boolean = true) = compose.waitUntil(5000) {
        // With shown = false the same wait runs until no node shows the text, which is how a
        // removal is awaited.
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown
    }

    /**
     * Waits for both titles, then sorts them by the top edge of their bounds, which gives the
     * on-screen order from top to bottom.
     */
    private fun listOrder() = listOf("Bank", "Mail")
        .onEach { waitFor(it) }
        .sortedBy { compose.onNodeWithText(it).getBoundsInRoot().top.value }

    @Test
    fun createSortEditAndDeletePasswords() {
        // The "Password" entry on Home opens an empty editor.
        tap("Password")
        field(1).performTextInput("acct42")
        field(2).performTextInput("abc")
        assertStrength(0f) // length, uppercase, special character and number all missing
        field(2).performTextReplacement("Abc!1234")
        assertStrength(1f)
        field(2).performTextReplacement("weakpass")
        // "weakpass" meets the length rule only, one of four, so the bar shows a quarter. "abc"
        // met none (0) and "Abc!1234" met all four (1).
        assertStrength(0.25f)
        scrollToSave()
        // Username and password are filled but the title is still empty.
        compose.onNodeWithText("Save").assertIsNotEnabled() // the title is still empty
        field(0).performTextInput("Bank")
        scrollToSave()
        tap("Save")

        tap("Password")
        field(0).performTextInput("Mail")
        field(1).performTextInput("me@example.org")
        field(2).performTextInput("Abc!1234")
        scrollToSave()
        compose.onNodeWithText("Save").assertIsEnabled()
        tap("Save")
        tap("See all")
        // Mail was saved after Bank, so it is the more recent update and comes first.
        assertEquals(listOf("Mail", "Bank"), listOrder()) // last updated first
        // Flags 0 open the database read-write. The query reads the row Room wrote, without going
        // through the app.
        SQLiteDatabase.openDatabase(compose.activity.getDatabasePath(DB_NAME).path, null, 0).use {
            it.rawQuery("SELECT password FROM passwords_table WHERE title = 'Mail'", null).use { c ->
                c.moveToFirst()
                assertEquals("QWJjITEyMzQ=", c.getString(0)) // Base64 of Abc!1234
            }
        }

        compose.onNodeWithContentDescription("Password sort by").performClick()
        tap("Name")
        // Name order puts Bank before Mail, the reverse of the update order.
        assertEquals(listOf("Bank", "Mail"), listOrder())
        compose.onNodeWithContentDescription("Back").performClick()
        tap("See all")
        // The list is opened again from Home, so this order comes from the saved setting and not
        // from the screen's state.
        assertEquals(listOf("Bank", "Mail"), listOrder()) // the chosen order was kept

        tap("Bank")
        tap("Edit") // from the peek sheet
        field(0).performTextReplacement("Bank 2")
        scrollToSave()
        tap("Save")
        // The list shows the new title only once the update has been written and read back.
        waitFor("Bank 2")

        tap("Bank 2")
        tap("Edit")
        compose.onNodeWithContentDescription("Delete").performClick()
        tap("Delete") // the confirmation dialog
        // Waits until the deleted entry has left the screen before navigating back.
        waitFor("Bank 2", shown = false)
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("Mail") // Home
        // Home lists it no more either, so the delete reached the data both screens read.
        compose.onNodeWithText("Bank 2").assertDoesNotExist()
    }
}
