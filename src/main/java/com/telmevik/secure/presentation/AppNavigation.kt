/*
 * Sets up the app's screen graph in an animated Compose navigation host that opens on the home
 * route. Each screen is added to the graph by a builder call and gets lambdas that turn its
 * requests, usually Destination values, into calls on one shared controller. Every back action
 * pops the back stack, except on home, where it goes to the handler the caller supplies. The same
 * updateSystemUiState callback is handed to most screens, so each can change system UI through the
 * caller.
 */
package com.telmevik.secure.presentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.telmevik.secure.presentation.card.cardListScreen
import com.telmevik.secure.presentation.card.cardScreen
import com.telmevik.secure.presentation.card.navigateToCard
import com.telmevik.secure.presentation.card.navigateToCardList
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.home.homeScreen
import com.telmevik.secure.presentation.note.navigateToNote
import com.telmevik.secure.presentation.note.navigateToNoteList
import com.telmevik.secure.presentation.note.noteListScreen
import com.telmevik.secure.presentation.note.noteScreen
import com.telmevik.secure.presentation.password.navigateToPassword
import com.telmevik.secure.presentation.password.navigateToPasswordList
import com.telmevik.secure.presentation.password.passwordListScreen
import com.telmevik.secure.presentation.password.passwordScreen
import com.telmevik.secure.presentation.search.navigateToSearch
import com.telmevik.secure.presentation.search.searchScreen
import com.telmevik.secure.presentation.settings.navigateToSettings
import com.telmevik.secure.presentation.settings.settingsScreen
import com.telmevik.secure.presentation.settings.policy.navigateToOpenSource
import com.telmevik.secure.presentation.settings.policy.navigateToPrivacyPolicy
import com.telmevik.secure.presentation.settings.policy.openSourceScreen
import com.telmevik.secure.presentation.settings.policy.privacyPolicyScreen

/**
 * The opt-in is needed because the animated host and controller come from an experimental
 * animation API.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AppNavigation(
    backPressFromMainScreen: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit
) {
    // Remembered so the same controller survives recomposition; every lambda below captures this
    // one instance.
    val navController = rememberAnimatedNavController()
    // The start route must be registered by one of the builder calls below, or the host cannot
    // open its first screen.
    AnimatedNavHost(
        navController = navController,
        startDestination = Destination.Home.route
    ) {
        // The home handler covers list, item, search and settings destinations; any other
        // Destination falls to the empty else branch and is ignored.
        homeScreen(
            navigate = {
                when (it) {
                    Destination.AllNotes -> navController.navigateToNoteList()
                    Destination.AllPasswords -> navController.navigateToPasswordList()
                    Destination.AllCards -> navController.navigateToCardList()
                    is Destination.Note -> navController.navigateToNote(
                        noteType = it.type,
                        id = it.id
                    )

                    is Destination.Password -> navigateToPassword(navController, it.id)
                    Destination.Search -> navController.navigateToSearch()
                    is Destination.Card -> navigateToCard(navController, it.id)
                    Destination.Settings -> navController.navigateToSettings()
                    else -> {}
                }
            },
            backPress = backPressFromMainScreen,
            updateSystemUiState = updateSystemUiState
        )

        // This callback receives a bare id rather than a Destination, so it goes straight to the
        // password navigation helper.
        passwordListScreen(
            navigateToPassword = { navigateToPassword(navController, it) },
            navigateUp = { navController.popBackStack() }
        )

        // Only Destination.Note values navigate from the note list; anything else is dropped,
        // since the if has no else branch.
        noteListScreen(
            navigate = {
                if (it is Destination.Note) {
                    // A note target needs both its type and its id, so the two are passed on
                    // together.
                    navController.navigateToNote(
                        noteType = it.type,
                        id = it.id
                    )
                }
            },
            navigateUp = { navController.popBackStack() },
            updateSystemUiState = updateSystemUiState
        )

        cardListScreen(
            navigate = { navigateToCard(navController, it) },
            navigateUp = { navController.popBackStack() }
        )

        // The second argument is passed by position, so it must stay in the screen function's
        // second parameter slot.
        passwordScreen(navigateUp = { navController.popBackStack() }, updateSystemUiState)
        noteScreen(navigateUp = { navController.popBackStack() }, updateSystemUiState)
        cardScreen(navigateUp = { navController.popBackStack() }, updateSystemUiState)

        // Search results can open a note, password or card; other destinations are ignored.
        searchScreen(
            onClick = {
                when (it) {
                    is Destination.Note -> navController.navigateToNote(
                        noteType = it.type,
                        id = it.id
                    )

                    is Destination.Password -> navigateToPassword(navController, it.id)
                    is Destination.Card -> navigateToCard(navController, it.id)
                    else -> {}
                }
            },
            backPress = { navController.popBackStack() }, updateSystemUiState
        )

        // Settings routes only to the privacy policy and open-source license screens; every other
        // destination does nothing.
        settingsScreen(
            backPress = { navController.popBackStack() },
            navigate = {
                when (it) {
                    Destination.PrivacyPolicy -> navController.navigateToPrivacyPolicy()
                    Destination.OpenSourceLicenses -> navController.navigateToOpenSource()
                    else -> {}
                }
            }
        )

        // These two policy screens are leaves whose only exit is popping back, normally to
        // settings.
        privacyPolicyScreen(
            backPress = { navController.popBackStack() }
        )

        openSourceScreen(
            backPress = { navController.popBackStack() }
        )
    }
}
