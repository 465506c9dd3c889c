/*
 * Shows the editor for a single notes entry, either a text note or a checklist. NoteRoute turns
 * the view model's state into an entry: the stored entry when editing, a new empty one when
 * creating, and nothing while loading. It then hands that entry to NoteScreen. NoteScreen copies
 * the entry's fields into local Compose state and edits only that state. On back, it writes the
 * state into the same entry object, calls save and then backPress. The chosen background colour
 * also sets the system bar colours through updateSystemUiState.
 */
package com.telmevik.secure.presentation.note.edit

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.navigation.compose.hiltViewModel
import com.telmevik.secure.R
import com.telmevik.secure.common.NoteType
import com.telmevik.secure.common.extensions.noteTimestampLong
import com.telmevik.secure.common.util.StubListProvider
import com.telmevik.secure.common.util.StubNoteProvider
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.core.analytics.Action
import com.telmevik.secure.core.analytics.TrackDestination
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.common.DeleteItemDialog
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.common.TopBarColors
import com.telmevik.secure.presentation.ui.EsIcons

@Composable
fun NoteRoute(
    modifier: Modifier = Modifier,
    backPress: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit,
    viewModel: NoteViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState().value
    // A New state with a type equal to NoteType.NOTE.value gives an empty note, and any other type
    // value gives an empty list. Loading gives null.
    val note =
        when (uiState) {
            is NoteUiState.Edit -> uiState.entry
            is NoteUiState.New -> if (uiState.type == NoteType.NOTE.value) NotesEntry.emptyNote() else NotesEntry.emptyList()
            NoteUiState.Loading -> null
        }
    // Keyed on the resolved entry, so storedNote is set again only when that key changes, not on
    // every recomposition.
    LaunchedEffect(note) {
        viewModel.storedNote = note?.copyEntry()
    }
    val editMode = uiState is NoteUiState.Edit
    // While loading, note is null, so nothing is drawn.
    note?.let {
        NoteScreen(
            modifier, it, editMode, backPress, viewModel::save, viewModel::delete, updateSystemUiState
        )
    }
}

@Composable
internal fun NoteScreen(
    modifier: Modifier = Modifier,
    note: NotesEntry,
    editMode: Boolean,
    backPress: () -> Unit,
    save: (NotesEntry) -> Unit,
    delete: (NotesEntry) -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val analytics = LocalAnalytics.current

    // These remember calls take no key, so they are seeded from the first entry only. A different
    // entry arriving later would not reset the edit state.
    val noteBg = remember { mutableStateOf(note.bgColor) }
    val checkBoxBg = remember { mutableStateOf(note.bgColor.colorShade().darkColor) }
    // Runs again each time the background colour changes. It refreshes the checkbox shade and sets
    // both system bars to the light shade, always with dark icons.
    LaunchedEffect(noteBg.value) {
        checkBoxBg.value = noteBg.value.colorShade().darkColor
        updateSystemUiState(
            SystemUiState(
                statusBarColor = noteBg.value.colorShade().lightColor,
                navBarColor = noteBg.value.colorShade().lightColor,
                statusBarDarkIcons = true,
                navBarDarkIcons = true
            )
        )
    }

    val themePaletteExpanded = remember { mutableStateOf(false) }
    
    val noteTitle = remember {
        mutableStateOf(note.title)
    }
    val noteBody = remember {
        mutableStateOf(note.body)
    }
    // Read from the entry on each composition rather than held in state, so edits here never
    // change the shown timestamp.
    val lastUpdated = note.lastUpdated

    // List specific
    val listItems = remember {
        // A null item list is treated as empty, so the list editor always gets a non-null list.
        mutableStateOf(note.listItems ?: listOf())
    }

    // Common
    val noteIsPinned = remember {
        mutableStateOf(note.isPinned)
    }
    val noteIsLocked = remember {
        mutableStateOf(note.isSecured)
    }

    val showDeleteDialog = remember { mutableStateOf(false) }

    // Writes every edited field into the entry object itself before save, so save receives the
    // edited values. backPress comes last, so navigation happens only after the save call.
    fun saveAndExit() {
        note.title = noteTitle.value
        note.body = noteBody.value
        note.listItems = listItems.value
        note.isPinned = noteIsPinned.value
        note.isSecured = noteIsLocked.value
        note.bgColor = noteBg.value
        save(note)
        backPress()
    }

    Column(
        modifier
            .fillMaxSize()
            .background(noteBg.value.colorShade().lightColor)
    ) {
        // The title resource takes note.type as its format argument, and editMode picks between
        // the edit and new wording.
        TopBar(
            title = stringResource(if (editMode) R.string.note_edit_title_edit else R.string.note_edit_title_new, note.type),
            textAlign = TextAlign.Start,
            colors = TopBarColors(
                containerColor = noteBg.value.colorShade().lightColor,
                contentColor = MaterialTheme.colors.onSurface,
                iconTint = MaterialTheme.colors.onSurface
            ),
            startButton = TopBarButtonInfo(
                "Back",
                EsIcons.arrowBack,
                { saveAndExit() }
            ),
            endButton = if (editMode) {
                // Only existing entries get a delete button; a new entry has nothing stored to
                // delete.
                TopBarButtonInfo(
                    "Delete",
                    EsIcons.delete,
                    {
                        // Opening the dialog only logs the action; the actual delete waits for
                        // confirmation in the dialog.
                        analytics.logActionEvent(Destination.Note.route, Action.Common.Delete)
                        showDeleteDialog.value = true
                    }
                )
            } else null
        )

        // isNote() picks the text editor or the checklist editor. Both use weight 1f to fill the
        // space between the top bar and the options row.
        if (note.isNote()) {
            NoteView(
                modifier = Modifier.weight(1f),
                title = noteTitle.value,
                body = noteBody.value,
                lastUpdated = lastUpdated.noteTimestampLong(),
                onTitleChanged = { noteTitle.value = it },
                onBodyChanged = { noteBody.value = it },
                focusRequester = focusRequester,
                focusManager = focusManager
            )
        } else {
            ListView(
                modifier = Modifier.weight(1f),
                title = noteTitle.value,
                lastUpdated = lastUpdated.noteTimestampLong(),
                onTitleChanged = { noteTitle.value = it },
                items = listItems.value,
                onItemsChanged = { listItems.value = it },
                checkBoxBg = checkBoxBg.value,
                focusRequester = focusRequester,
                focusManager = focusManager
            )
        }

        // Toggling pin, lock or colour changes only local state and logs an event. These values
        // are kept only when saveAndExit runs.
        NoteOptions(
            pinned = noteIsPinned.value,
            locked = noteIsLocked.value,
            onPinToggled = {
                analytics.logActionEvent(Destination.Note.route, Action.Note.Pin)
                noteIsPinned.value = it
            },
            onLockToggled = {
                analytics.logActionEvent(Destination.Note.route, Action.Note.Lock)
                noteIsLocked.value = it
            },
            noteColor = noteBg.value,
            onNoteColorChanged = {
                noteBg.value = it
            },
            expanded = themePaletteExpanded.value,
            onExpand = {
                analytics.logActionEvent(Destination.Note.route, Action.Note.Theme)
                themePaletteExpanded.value = it
            }
        )

        // Confirming deletes the entry and goes back without calling save. Dismissing only hides
        // the dialog.
        if (showDeleteDialog.value) {
            DeleteItemDialog(
                onConfirm = {
                    delete(note)
                    backPress()
                },
                onDismiss = { showDeleteDialog.value = false }
            )
        }
    }

    // The first back press closes an open colour palette. Otherwise back always saves before
    // leaving, since no path discards edits.
    BackHandler {
        if (themePaletteExpanded.value) {
            themePaletteExpanded.value = false
        } else saveAndExit()
    }
    // The constant key makes this run once when the screen enters composition. Only new entries
    // get focus requested, for typing right away.
    LaunchedEffect("focus") {
        if (!editMode) {
            focusRequester.requestFocus()
        }
    }
    
    // Track screen view
    TrackDestination(Destination.Note.route)
}

@PreviewLightDark
@Composable
fun NoteScreenPreview_Note(
    @PreviewParameter(StubNoteProvider::class) entry: NotesEntry
) {
    // Preview of a text note in edit mode, with no-op callbacks, so the back and delete buttons do
    // nothing.
    NoteScreen(
        note = entry,
        editMode = true,
        backPress = {},
        save = {},
        delete = {},
        updateSystemUiState = {}
    )
}

@PreviewLightDark
@Composable
fun NoteScreenPreview_List(
    @PreviewParameter(StubListProvider::class) entry: NotesEntry
) {
    // Same preview for a checklist entry, showing the list editor branch.
    NoteScreen(
        note = entry,
        editMode = true,
        backPress = {},
        save = {},
        delete = {},
        updateSystemUiState = {}
    )
}
