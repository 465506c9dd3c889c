/*
 * Runs the note and list editors from HomeActivity as a user would. It makes a coloured note, a
 * pinned list with a ticked item and an abandoned empty note, then shows the See all list in one
 * and two columns, edits, locks with the PIN and deletes. Editors are left with back, which saves
 * their content, so most steps end with back and the next begins from Home or the list. fields
 * queries the editable nodes afresh on each use, since they change as screens and list items
 * change. The PIN is stored first because the lock step depends on it.
 */
package com.telmevik.secure.note

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.presentation.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Notes and lists as a user runs them from Home: create, pin, colour, list layouts, edit, lock, delete. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class NoteJobTest {
    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so the keystore
     * provider is installed before the rule below starts HomeActivity.
     */
    init {
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()

    /**
     * A getter, so each use queries the current tree; indices count editable nodes in screen
     * order.
     */
    private val fields get() = compose.onAllNodes(hasSetTextAction())

    /**
     * Home's entries are scrolled into view first because they can lie outside the visible area.
     */
    private fun clickOnHome(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * Back goes through the activity's dispatcher, as a system back press would; the idle waits
     * let pending input settle first and let the resulting save or navigation reach the screen
     * afterwards.
     */
    private fun back() {
        compose.waitForIdle()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
    }

    /**
     * Bounds are read from the semantics node in root coordinates, so rows can be compared across
     * the two layouts.
     */
    private fun bounds(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot

    /**
     * After the digits are tapped, the test clock moves on a second so delayed work started by the
     * PIN entry runs before the result is checked.
     */
    private fun enterPin(pin: String) {
        pin.forEach { compose.onNodeWithText(it.toString()).performClick() }
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
    }

    @Test
    fun createEditPinLockColourAndDeleteNotes() {
        // The PIN must exist before a note is locked and opened later.
        PrefStore(compose.activity).setLockPin("123456")

        clickOnHome("Note")
        // The title field has focus as soon as the editor opens.
        fields[0].assertIsFocused().performTextInput("Groceries")
        fields[1].performTextInput("milk")
        compose.onNodeWithContentDescription("theme").performClick()
        // Swatches are found as clickable nodes whose parent scrolls horizontally, and index 3
        // picks the fourth.
        compose.onAllNodes(hasClickAction() and hasParent(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)))[3] // indigo
            .performClick()
        compose.waitForIdle()
        // The chosen colour is also applied to the window's status bar while the note is edited.
        assertEquals(0xFFC5CAE9.toInt(), compose.activity.window.statusBarColor)
        back() // closes the palette
        back() // saves

        clickOnHome("List")
        fields[0].assertIsFocused().performTextInput("Trip")
        fields[1].performTextInput("passport")
        // A tap in the padded area under the last item adds an item.
        val lastItem = fields.onLast().fetchSemanticsNode().boundsInRoot
        // Clicks 12 dp below the last item's bottom edge, at the horizontal centre, a spot that
        // must still be inside the list's padding.
        compose.onRoot().performTouchInput { click(Offset(centerX, lastItem.bottom + 12.dp.toPx())) }
        // The item added by that tap is the third editable field.
        fields[2].performTextInput("tickets")
        // The first toggleable node is the first item's checkbox, so passport becomes ticked, as
        // the preview text below confirms.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onAllNodesWithContentDescription("star")[0].performClick() // pin
        back()

        clickOnHome("Note")
        // The note opened and left untouched must not be kept; the Untitled check below confirms
        // that.
        back() // left empty

        clickOnHome("See all")
        compose.waitUntilAtLeastOneExists(hasText("Groceries"), 5000)
        // The list preview shows unticked items with a box and counts the ticked ones in a
        // trailing line.
        compose.onNodeWithText("□ tickets\n+ 1 ticked item").assertExists()
        compose.onNodeWithText("Untitled").assertDoesNotExist()
        assertTrue(bounds("Trip").bottom < bounds("Groceries").top) // pinned first, one column
        compose.onNodeWithContentDescription("Note layout").performClick()
        compose.waitForIdle()
        assertEquals(bounds("Trip").top, bounds("Groceries").top) // pinned first, two columns
        assertTrue(bounds("Trip").right < bounds("Groceries").left)
        // The layout choice is stored in preferences, not only on screen.
        assertTrue(PrefStore(compose.activity).isGridLayout)

        click("Groceries")
        compose.waitUntilAtLeastOneExists(hasText("milk"), 5000)
        // The body is the second field; leaving saves the new text, and reopening checks it.
        fields[1].performTextReplacement("milk, eggs")
        back()
        click("Groceries")
        compose.waitUntilAtLeastOneExists(hasText("milk, eggs"), 5000)
        compose.onAllNodesWithContentDescription("star")[1].performClick() // lock
        back()

        click("Groceries")
        // A wrong PIN shows the error and the editor stays closed.
        enterPin("000000")
        compose.onNodeWithText("Incorrect PIN, try again").assertExists()
        compose.onNodeWithText("Edit note").assertDoesNotExist()
        enterPin("123456")
        compose.waitUntilAtLeastOneExists(hasText("milk, eggs"), 5000)
        compose.onNodeWithText("Edit note").assertExists()
        back()

        click("Trip")
        compose.waitUntilAtLeastOneExists(hasText("Edit list"), 5000)
        // The node with content description Delete is the icon, and the one with text Delete is
        // the confirming button.
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.onNodeWithText("Delete").performClick()
        // Waits until Trip is gone from the list, then checks that Groceries survived the delete.
        compose.waitUntilDoesNotExist(hasText("Trip"), 5000)
        compose.onNodeWithText("Groceries").assertExists()
    }
}
