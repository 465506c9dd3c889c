/*
 * Shows the note list. The route collects the view model's UI state and shows a spinner while
 * loading. On success it passes the notes and layout flag to the screen, and it calls backPress
 * once if the list is empty. The screen draws a top bar whose end button logs an analytics action
 * and switches between one and two columns, followed by a staggered grid of note items. Tapping an
 * unsecured note navigates to it at once; tapping a secured note stores its id and type and opens
 * a PIN dialog, and navigation happens only if that dialog reports success.
 */
package com.telmevik.secure.presentation.note.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.telmevik.secure.R
import com.telmevik.secure.core.analytics.Action
import com.telmevik.secure.core.analytics.TrackDestination
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.LoadingCircle
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.note.NoteItem
import com.telmevik.secure.presentation.pinlock.PinConfig
import com.telmevik.secure.presentation.pinlock.PinLockDialog
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims

@Composable
fun NoteListRoute(
    modifier: Modifier = Modifier,
    onItemClick: (Destination) -> Unit,
    backPress: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit,
    viewModel: NoteListViewModel = hiltViewModel(),
) {
    // The constant key runs this once, when the route enters composition, and sets the system bars
    // to a default SystemUiState; recomposition does not rerun it.
    LaunchedEffect("init") {
        updateSystemUiState(SystemUiState())
    }

    val uiState by viewModel.uiState.collectAsState()
    // uiState is a delegated property, so copying it into result is what lets the Success branch
    // smart-cast and read notes and isGridLayout.
    when (val result = uiState) {
        NoteListUiState.Loading -> {
            LoadingCircle(Modifier.fillMaxSize())
        }

        is NoteListUiState.Success -> {
            /** No notes left to show -> go back **/
            if (result.notes.isEmpty()) LaunchedEffect(Unit) { backPress() }

            // The screen is composed even for an empty list, so an empty grid can show until the
            // back navigation takes effect.
            NoteListScreen(
                modifier = modifier,
                notes = result.notes,
                isGridLayout = result.isGridLayout,
                onItemClick = onItemClick,
                backPress = backPress,
                toggleLayout = viewModel::toggleLayout,
            )
        }
    }
}

@Composable
fun NoteListScreen(
    modifier: Modifier = Modifier,
    notes: List<NotesEntry>,
    isGridLayout: Boolean,
    onItemClick: (Destination) -> Unit,
    backPress: () -> Unit,
    toggleLayout: () -> Unit,
) {
    val analytics = LocalAnalytics.current
    // authenticateNote controls whether the PIN dialog shows, and securedItemInfo keeps the tapped
    // note's id and type until the dialog answers.
    var authenticateNote by remember { mutableStateOf(false) }
    var securedItemInfo by remember { mutableStateOf<Pair<Long, String>?>(null) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Colors.screenBg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The icon shows the other layout: the stream icon while in grid mode and the grid icon
        // while in a single column.
        val noteLayoutIcon = if (isGridLayout) EsIcons.viewStream else EsIcons.gridView
        TopBar(title = stringResource(R.string.category_title_notes),
            textAlign = TextAlign.Start,
            startButton = TopBarButtonInfo("Back", EsIcons.arrowBack, backPress),
            endButton = TopBarButtonInfo("Note layout", noteLayoutIcon, {
                // The tap is logged under the AllNotes route with the ToggleLayout action before
                // the view model flips the layout.
                analytics.logActionEvent(Destination.AllNotes.route, Action.Note.ToggleLayout)
                toggleLayout()
            })
        )

        // For example, isGridLayout true gives Fixed(2) and false gives Fixed(1); only horizontal
        // spacing is set here, so each item's bottom padding separates the rows.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(if (isGridLayout) 2 else 1),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(DefaultDims.outerPadding),
            horizontalArrangement = Arrangement.spacedBy(DefaultDims.outerPadding),
        ) {
            itemsIndexed(notes) { _, note ->
                val noteItemModifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = DefaultDims.outerPadding)
                // Line limits follow the layout: 2 title lines and 10 body lines in grid mode, and
                // 1 and 8 in a single column.
                NoteItem(
                    note = note,
                    modifier = noteItemModifier,
                    titleMaxLines = if (isGridLayout) 2 else 1,
                    bodyMaxLines = if (isGridLayout) 10 else 8,
                    onClick = {
                        if (note.isSecured) {
                            // The target is stored before the flag is raised, so the dialog
                            // callback can navigate to the note that was tapped.
                            securedItemInfo = note.id to note.type
                            authenticateNote = true
                        } else {
                            onItemClick(Destination.Note(note.id, note.type))
                        }
                    },
                )
            }
        }
    }
    if (authenticateNote) {
        val pinConfig = PinConfig.authenticate()
        // The cast requires the hosting context to be a FragmentActivity; any other host throws
        // ClassCastException.
        val activity = LocalContext.current as FragmentActivity
        PinLockDialog(pinConfig, activity) {
            // The flag is cleared whatever the result, which removes the dialog; when it is true,
            // the stored id and type build the Note destination.
            authenticateNote = false
            if (it) {
                securedItemInfo?.let { noteInfo -> onItemClick(Destination.Note(noteInfo.first, noteInfo.second)) }
            }
        }
    }

    // Passes the AllNotes route to TrackDestination, the same route used when logging the layout
    // action.
    TrackDestination(Destination.AllNotes.route)
}
