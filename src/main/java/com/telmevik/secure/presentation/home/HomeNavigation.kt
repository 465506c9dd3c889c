/*
 * Registers the home screen on a navigation graph, passing the caller's navigation, back and
 * system-UI callbacks through to HomeRoute.
 */
package com.telmevik.secure.presentation.home

import androidx.navigation.NavGraphBuilder
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.esNavComposable

fun NavGraphBuilder.homeScreen(
    navigate: (destination: Destination) -> Unit,
    backPress: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit
) {
    // The content is tied to Destination.Home.route, so navigating to that route shows HomeRoute.
    esNavComposable(Destination.Home.route) {
        HomeRoute(
            navigateTo = navigate,
            backPress = backPress,
            updateSystemUiState = updateSystemUiState
        )
    }
}
