/*
 * Registers the search screen in a navigation graph and navigates to it. Both functions use the
 * same Destination.Search.route, so the registered screen and the navigation call always match.
 */
package com.telmevik.secure.presentation.search

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.esNavComposable

fun NavGraphBuilder.searchScreen(
    onClick: (Destination) -> Unit,
    backPress: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit
) {
    esNavComposable(route = Destination.Search.route) {
        SearchRoute(
            onItemClick = onClick,
            backPress = backPress,
            updateSystemUiState = updateSystemUiState
        )
    }
}

/**
 * A null navOptions leaves the navigation to the NavController's default options.
 */
fun NavController.navigateToSearch(navOptions: NavOptions? = null) {
    navigate(route = Destination.Search.route, navOptions = navOptions)
}
