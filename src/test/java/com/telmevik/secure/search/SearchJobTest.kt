/*
 * Runs search end to end in HomeActivity. It saves two passwords, two notes (one of them locked)
 * and one card through the real editors, sets a PIN, then types queries into the search screen and
 * opens one result of each kind. The test checks that a one-character query shows no result
 * sections, that two characters narrow the results, and that opening the locked note asks for the
 * PIN on the on-screen keypad first. Every lookup waits up to 5 s because saved items reach the
 * screen only after the database answers.
 */
package com.telmevik.secure.search

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.presentation.HomeActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Issue #8 as a user runs it: items saved through the app, then found and opened from Search. */
@RunWith(AndroidJUnit4::class)
class SearchJobTest {
    init {
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()

    private fun field(index: Int): SemanticsNodeInteraction {
        // Unlike the password test's helper, this one does not scroll first, so the index counts
        // the text inputs currently in the tree, top first.
        compose.waitUntil(5000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodes(hasSetTextAction())[index]
    }

    /** Waits for the database's answer to reach the screen. */
    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(5000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String, substring: Boolean = false) {
        waitFor(text, substring)
        compose.onNodeWithText(text, substring).performClick()
        compose.waitForIdle()
    }

    private fun back() = compose.onNodeWithContentDescription("Back").performClick()

    /**
     * Fills fields in screen order: title, username and password for a password; title and body
     * for a note; number, name, validity, CVV and bank for a card.
     */
    private fun fill(vararg values: String) = values.forEachIndexed { i, value -> field(i).performTextInput(value) }

    private fun search(query: String) {
        field(0).performTextReplacement(query)
        compose.waitForIdle()
    }

    @Test
    fun findAndOpenPasswordsNotesAndCards() {
        for ((title, user, password) in listOf(
            Triple("Mail", "me@example.org", "Abc!1234"), Triple("Bank", "acct42", "weakpass")
        )) {
            tap("Password")
            fill(title, user, password)
            // Save can lie below the visible part of the editor's lazy list, so it is scrolled
            // into the tree before the tap looks for it.
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Save"))
            tap("Save")
        }
        for ((title, body) in listOf("Groceries" to "milk and eggs", "Diary" to "secret words")) {
            tap("Note")
            fill(title, body)
            if (title == "Diary") compose.onAllNodesWithContentDescription("star")[1].performClick() // lock
            back() // a note is saved on back
        }
        tap("Card")
        fill("4111111111111111", "Jo Doe", "1228", "123", "Travel")
        // The card editor is matched by a plain scroll action rather than scroll-to-index, so a
        // different scroll call reaches its Save button.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Save"))
        tap("Save")
        // Gives the locked note a PIN to check against when it is opened from the results.
        PrefStore(compose.activity).setLockPin("123456")

        tap("Search passwords, notes and cards")
        search("a")
        // "a" appears in several saved items, yet none of the three section headings is shown for
        // a single character.
        listOf("Passwords", "Notes", "Cards").forEach { compose.onNodeWithText(it).assertDoesNotExist() }
        search("ma")
        waitFor("Mail")
        // "ma" is in Mail's title but in no field of Bank (title "Bank", user "acct42"). The
        // substring match catches any node that mentions Bank.
        compose.onNodeWithText("Bank", substring = true).assertDoesNotExist()

        search("gro")
        tap("Groceries")
        waitFor("milk and eggs")
        // A plain note opens its editor directly, with no PIN step.
        compose.onNodeWithText("Edit note").assertExists()
        back()

        search("tra")
        tap("TRAVEL", substring = true) // the card preview shows its bank name in capitals
        waitFor("Edit card")
        back()

        search("dia")
        tap("Diary")
        waitFor("Enter your PIN")
        // The locked note shows the PIN prompt and keeps its editor closed until the right PIN is
        // entered.
        compose.onNodeWithText("Edit note").assertDoesNotExist()
        "123456".forEach { compose.onNodeWithText(it.toString()).performClick() }
        waitFor("secret words")
        back()

        compose.onNodeWithContentDescription("clear").performClick()
        // Clearing empties the query box, and the earlier results leave the screen with it.
        field(0).assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
        compose.onNodeWithText("Diary").assertDoesNotExist()
    }
}
