/*
 * Registers the note list and note edit destinations and builds the routes that reach them. A note
 * route has two path segments: the note type as a string, then the id as a Long. These match the
 * placeholders noteScreen declares, in the same order. The list screen reports taps as Destination
 * values rather than raw ids.
 */
package com.telmevik.secure.presentation.note

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.NavConstants
import com.telmevik.secure.presentation.common.esNavComposable
import com.telmevik.secure.presentation.note.edit.NoteRoute
import com.telmevik.secure.presentation.note.list.NoteListRoute

fun NavController.navigateToNoteList(navOptions: NavOptions? = null) {
    navigate(Destination.AllNotes.route, navOptions)
}

/**
 * noteType is a NoteType value; an id of -1 opens the screen for a new note or list.
 */
fun NavController.navigateToNote(noteType: String, id: Long, navOptions: NavOptions? = null) {
    // Type comes before id here, as in noteScreen's route pattern. Swapping them would put the
    // type text into the Long slot.
    navigate("${Destination.Note.route}/$noteType/$id", navOptions)
}

fun NavGraphBuilder.noteListScreen(
    navigate: (Destination) -> Unit,
    navigateUp: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit
) {
    esNavComposable(Destination.AllNotes.route) {
        // Unlike the card and password lists, this list receives updateSystemUiState and navigates
        // by Destination.
        NoteListRoute(
            onItemClick = navigate,
            backPress = navigateUp,
            updateSystemUiState = updateSystemUiState
        )
    }
}

fun NavGraphBuilder.noteScreen(
    navigateUp: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit
) {
    esNavComposable(
        route = "${Destination.Note.route}/{${NavConstants.NOTE_TYPE}}/{${NavConstants.NOTE_ID}}",
        arguments = listOf(
            navArgument(NavConstants.NOTE_TYPE) { type = NavType.StringType },
            navArgument(NavConstants.NOTE_ID) { type = NavType.LongType }
        )
    ) {
        NoteRoute(backPress = navigateUp, updateSystemUiState = updateSystemUiState)
    }
}
