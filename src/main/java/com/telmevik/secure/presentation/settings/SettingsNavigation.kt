/*
 * Navigation extensions for the settings screen: one navigates to its route, and the other
 * registers that route in the graph, passing the back and navigate callbacks on to SettingsRoute.
 */
package com.telmevik.secure.presentation.settings

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions

import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.esNavComposable

fun NavController.navigateToSettings(navOptions: NavOptions? = null) =
    navigate(Destination.Settings.route, navOptions)

fun NavGraphBuilder.settingsScreen(backPress: () -> Unit, navigate: (Destination) -> Unit) {
    esNavComposable(
        route = Destination.Settings.route,
        content = {
            SettingsRoute(backPress = backPress, navigate = navigate)
        }
    )
}
