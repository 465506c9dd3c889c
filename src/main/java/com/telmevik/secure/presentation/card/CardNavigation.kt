/*
 * Wires the card list and card edit screens into the navigation graph and builds the routes that
 * reach them. The edit route carries the card id as one Long path segment under
 * NavConstants.CARD_ID. navigateToCard fills that segment, and cardScreen declares the matching
 * placeholder.
 */
package com.telmevik.secure.presentation.card

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.card.edit.CardRoute
import com.telmevik.secure.presentation.card.list.CardListRoute
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.NavConstants
import com.telmevik.secure.presentation.common.esNavComposable

fun NavController.navigateToCardList(navOptions: NavOptions? = null) {
    navigate(Destination.AllCards.route, navOptions)
}

/**
 * An id of -1 opens the screen for a new card.
 */
fun navigateToCard(navController: NavController, id: Long) {
    // The id becomes a path segment, e.g. id 7 gives "<Card route>/7", matching the placeholder
    // that cardScreen registers.
    navController.navigate("${Destination.Card.route}/$id")
}

fun NavGraphBuilder.cardListScreen(navigate: (Long) -> Unit, navigateUp: () -> Unit) {
    esNavComposable(Destination.AllCards.route) {
        // Tapped items hand their id to navigate, so the caller decides how a card is opened.
        CardListRoute(onItemClick = navigate, backPress = navigateUp)
    }
}

fun NavGraphBuilder.cardScreen(
    navigateUp: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit
) {
    // LongType makes the id arrive typed in the entry's arguments, where CardViewModel reads it
    // through its SavedStateHandle.
    esNavComposable(
        route = "${Destination.Card.route}/{${NavConstants.CARD_ID}}",
        arguments = listOf(navArgument(NavConstants.CARD_ID) { type = NavType.LongType })
    ) {
        CardRoute(backPress = navigateUp, updateSystemUiState = updateSystemUiState)
    }
}
