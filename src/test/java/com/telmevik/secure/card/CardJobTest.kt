/*
 * Drives the whole card flow through HomeActivity with the Compose test APIs. It fills the editor
 * by field position, saves, and opens the saved card from the "See all" list to check the masked
 * number, the copy to the clipboard and the toast. It then renames the card, deletes it, and
 * checks that Save is disabled with fifteen digits but enabled at sixteen. The helpers field, save
 * and openFromList share the one compose rule. The steps must run in this order because each
 * starts from the screen the previous step left.
 */
package com.telmevik.secure.card

import android.content.ClipboardManager
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.presentation.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Issue #7: create a card from Home, see it masked in the list, copy its number, edit, delete. */
@RunWith(AndroidJUnit4::class)
class CardJobTest {
    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so the keystore
     * provider is installed before the compose rule below launches HomeActivity.
     */
    init {
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()

    /** The editor's fields in screen order: number, name, validity, CVV, title. */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    /**
     * Save is scrolled into view first because it can sit below the visible part of the editor,
     * and the idle wait lets the resulting screen change settle before the next lookup.
     */
    private fun save() {
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.waitForIdle()
    }

    private fun openFromList(title: String) {
        // The list is filled from storage asynchronously, so this polls for up to 5000 ms until a
        // node with the exact title exists.
        compose.waitUntil(5000) { compose.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty() }
        // Fails unless the same row also shows the number masked to its last four digits, e.g.
        // 4111111111111111 as **** **** **** 1111.
        compose.onNodeWithText(title).assert(hasText("**** **** **** 1111")).performClick()
        compose.waitForIdle()
    }

    @Test
    fun createCopyEditAndDeleteACard() {
        compose.onNodeWithText("Card").performClick()
        // Digits are typed without separators; the grouped number and the MM/YY slash checked
        // below come only from each field's display transformation.
        field(0).performTextInput("4111111111111111")
        field(1).performTextInput("A. Holder")
        field(2).performTextInput("0427")
        field(3).performTextInput("123")
        field(4).performTextInput("Travel")
        field(0).assert(hasText("4111 1111 1111 1111"))
        field(2).assert(hasText("04/27"))
        save()

        // onLast is used because Home can show more than one See all link, and the test expects
        // this one to lead to the card list.
        compose.onAllNodesWithText("See all").onLast().performScrollTo().performClick()
        // The card was saved as Travel but is matched exactly as TRAVEL, so the list shows titles
        // in capitals.
        openFromList("TRAVEL")
        compose.onNodeWithText("Edit card").assertExists()
        // The three-digit CVV 123 is shown as three dots when the card is reopened.
        field(3).assert(hasText("•••"))
        // The copy action puts the full unmasked number on the clipboard, not the masked form
        // shown in the list.
        compose.onNodeWithContentDescription("copy_card_number").performClick()
        val clipboard = compose.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("4111111111111111", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Card number copied", ShadowToast.getTextOfLatestToast())
        field(4).performTextReplacement("Travel 2")
        save()

        openFromList("TRAVEL 2")
        // The first tap hits the icon found by content description, and the second hits the
        // confirming button found by its text.
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.onAllNodesWithText("Delete").onLast().performClick()
        // After the only card is deleted, the list shows its empty message, matched as a
        // substring.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Nothing saved", substring = true).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Card").performClick()
        // Fifteen digits are entered, one short of a full number, and CVV and title are left
        // blank.
        field(0).performTextInput("411111111111111")
        field(1).performTextInput("A. Holder")
        field(2).performTextInput("0427")
        compose.onNodeWithText("Save").assertIsNotEnabled()
        // The extra digit makes sixteen, which enables Save even though CVV and title are still
        // empty.
        field(0).performTextInput("1")
        compose.onNodeWithText("Save").assertIsEnabled()
    }
}
