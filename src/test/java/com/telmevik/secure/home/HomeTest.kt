/*
 * Uses HomeActivity on a tall screen, with items created through the app's own editors: tap an
 * item type on Home, then type into the text fields in screen order. It checks the order of rows
 * on Home, then opens a password in the peek sheet to copy, star and edit it. It unlocks a secured
 * note with the PIN and finally leaves the app with back. waitFor polls the semantics tree, and
 * bankStarred reads the star flag straight from the database file. Each step depends on the screen
 * the previous one left.
 */
package com.telmevik.secure.home

import android.content.ClipboardManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.data.DB_NAME
import com.telmevik.secure.presentation.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Home as a user meets it: items saved through the app's own editors, the peek sheet, a secured note. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for every lazy row and the whole sheet to be composed
class HomeTest {
    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so the keystore
     * provider is installed before the rule below starts the activity.
     */
    init {
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    // The database works on its own threads, which waitForIdle does not wait for.
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Text inputs are matched by their position among nodes with a set-text action, so texts must
     * be given in the editor's field order.
     */
    private fun create(item: String, vararg texts: String) {
        compose.onNodeWithText(item).performClick()
        texts.forEachIndexed { i, text -> compose.onAllNodes(hasSetTextAction())[i].performTextInput(text) }
    }

    /**
     * Waiting for the saved title to appear shows that the write finished and Home was redrawn
     * with it.
     */
    private fun save(shown: String) {
        compose.onNodeWithText("Save").performScrollTo().performClick()
        waitFor(hasText(shown))
    }

    /**
     * Index 0 takes the first Back node when more than one is in the tree.
     */
    private fun back() = compose.onAllNodesWithContentDescription("Back")[0].performClick()

    /**
     * Each character taps the keypad button labelled with that digit.
     */
    private fun pin(digits: String) = digits.forEach { compose.onNodeWithText(it.toString()).performClick() }

    /**
     * Opens the app's database file read-only on a separate connection, so the check sees what was
     * written; moveToFirst expects the Bank row to exist.
     */
    private fun bankStarred() = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).path, null, SQLiteDatabase.OPEN_READONLY)
        .use { db -> db.rawQuery("SELECT isStarred FROM passwords_table WHERE title = 'Bank'", null).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun homeListsSavedItemsAndPeeksAtAPassword() {
        // Starting from an empty Home means the order checks below see only items made here.
        waitFor(hasText("Nothing saved yet", substring = true))
        // The PIN is stored up front because the secured note is opened with it later.
        PrefStore(context).setLockPin("123456")
        create("Password", "Mail", "me@example.org", "Abc!1234"); save("Mail")
        create("Password", "Bank", "acct42", "weakpass"); save("Bank")
        create("Password", "Shop", "buyer", "Shop#9999"); save("Shop")
        // A note has no Save step: back leaves the editor and the note then appears on Home.
        create("Note", "Groceries", "milk"); back(); waitFor(hasText("Groceries"))
        create("Note", "Diary", "secret")
        compose.onAllNodesWithContentDescription("star")[1].performClick() // pin, then lock
        back(); waitFor(hasText("Diary"))
        // The card is waited for by its holder name.
        create("Card", "4111111111111111", "A. Holder", "0427", "123", "Travel"); save("A. Holder")

        // The row tops must already be sorted top to bottom: the three passwords newest first,
        // then the two notes, also newest first.
        val tops = listOf("Shop", "Bank", "Mail", "Diary", "Groceries").map { compose.onNodeWithText(it).getBoundsInRoot().top }
        assertEquals(tops.sorted(), tops)

        // Tapping a password on Home opens the peek sheet rather than the editor, and the star
        // control appearing shows that the sheet is up.
        compose.onNodeWithText("Bank").performClick()
        waitFor(hasContentDescription("star"))
        // onLast is needed because the Home row behind the sheet also shows Bank.
        compose.onAllNodesWithText("Bank").onLast().assertIsDisplayed()
        compose.onAllNodesWithText("acct42").onLast().assertIsDisplayed()
        // Show reveals the password, and tapping the revealed text copies it.
        compose.onNodeWithText("Show").performClick()
        compose.onNodeWithText("weakpass").performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals("weakpass", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Password copied", ShadowToast.getTextOfLatestToast())
        // The second tap unstars only if the first one reached the screen.
        compose.onNodeWithContentDescription("star").performClick()
        // Polls the database rather than the screen, because the star write lands on the
        // database's own threads.
        compose.waitUntil(10_000) { bankStarred() == 1 }
        compose.onNodeWithContentDescription("star").performClick()
        compose.waitUntil(10_000) { bankStarred() == 0 }
        // Edit in the sheet opens the editor, recognised by an editable field that holds Bank.
        compose.onNodeWithText("Edit").performClick()
        waitFor(hasSetTextAction() and hasText("Bank"))
        back(); waitFor(hasText("Diary"))

        compose.onNodeWithText("Diary").performClick()
        // A wrong PIN shows the error and keeps the note closed; the right PIN then opens the
        // editor showing the body.
        pin("000000"); waitFor(hasText("Incorrect PIN, try again"))
        pin("123456"); waitFor(hasSetTextAction() and hasText("secret"))
        back(); waitFor(hasText("Diary"))
        // Back on Home finishes the activity; the dispatcher is called on the UI thread, where it
        // is meant to run.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
    }
}
