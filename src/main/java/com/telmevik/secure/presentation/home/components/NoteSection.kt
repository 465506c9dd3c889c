/*
 * Shows a notes category on the home screen: a title bar whose action opens the full notes list,
 * then one item per note with spacing between them. Tapping an unsecured note sends it straight to
 * the caller's onClick. Tapping a secured note stores its id and type and opens a PIN dialog, and
 * only a successful unlock passes that stored note on. The two remembered state values link the
 * item click handlers to the dialog callback.
 */
package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.telmevik.secure.R
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.presentation.common.CategoryTitleBar
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.note.NoteItem
import com.telmevik.secure.presentation.pinlock.PinConfig
import com.telmevik.secure.presentation.pinlock.PinLockDialog
import com.telmevik.secure.presentation.ui.theme.DefaultDims

@Composable
fun NoteSection(
    modifier: Modifier = Modifier,
    notes: List<NotesEntry>,
    onClick: (Destination) -> Unit
) {
    // An empty list draws nothing at all, not even the title bar.
    if (notes.isEmpty()) return
    var authenticateNote by remember { mutableStateOf(false) }
    // Holds the id and type of the secured note waiting for unlock. It is not cleared when the
    // dialog closes, but the next secured tap overwrites it before the dialog shows again.
    var securedItemInfo by remember { mutableStateOf<Pair<Long, String>?>(null) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CategoryTitleBar(
            title = stringResource(R.string.category_title_notes),
            paddingValues = PaddingValues(
                start = DefaultDims.outerPadding,
                end = DefaultDims.outerPadding,
                bottom = DefaultDims.outerPadding
            ),
            actionButtonTitle = stringResource(R.string.category_bar_cta),
            onActionButtonClick = {
                onClick(Destination.AllNotes)
            }
        )
        notes.forEachIndexed { index, note ->
            NoteItem(
                note = note,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = DefaultDims.outerPadding, end = DefaultDims.outerPadding),
                titleMaxLines = 1,
                bodyMaxLines = 4,
                onClick = {
                    // Secured notes require PIN authentication before opening
                    if (note.isSecured) {
                        // The dialog callback cannot see which item was tapped, so the note's
                        // details are kept here for it to read.
                        securedItemInfo = Pair(note.id, note.type)
                        authenticateNote = true
                    } else {
                        onClick(Destination.Note(note.id, note.type))
                    }
                }
            )
            // Spacers go only between items: with three notes, indices 0 and 1 get one and index 2
            // does not.
            if (index != notes.lastIndex) {
                HorizontalSpace(DefaultDims.outerPadding)
            }
        }
    }

    if (authenticateNote) {
        // The cast throws ClassCastException unless the hosting Activity is a FragmentActivity.
        PinLockDialog(
            config = PinConfig.authenticate(),
            activity = LocalContext.current as FragmentActivity,
            onUnlockResult = {
                authenticateNote = false
                if (it) {
                    // The flag is cleared for any result, so a false result only closes the
                    // dialog. A true result sends the stored note to onClick.
                    securedItemInfo?.let { details ->
                        val (id, type) = details
                        onClick(Destination.Note(id, type))
                    }
                }
            }
        )
    }
}
