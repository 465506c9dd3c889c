/*
 * Registers the password list and password edit destinations and builds their routes. The edit
 * route takes the password id as one Long path segment under NavConstants.PASSWORD_ID.
 * navigateToPassword fills that segment, and the list screen hands each tapped id to the lambda it
 * is given.
 */
package com.telmevik.secure.presentation.password

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.NavConstants
import com.telmevik.secure.presentation.common.esNavComposable
import com.telmevik.secure.presentation.password.edit.PasswordRoute
import com.telmevik.secure.presentation.password.list.PasswordListRoute

fun NavController.navigateToPasswordList(navOptions: NavOptions? = null) {
    navigate(Destination.AllPasswords.route, navOptions)
}

/**
 * An id of -1 opens the screen for a new password.
 */
fun navigateToPassword(navController: NavController, id: Long) {
    // No navOptions are passed, unlike the list helper, so the default back stack behaviour
    // applies.
    navController.navigate("${Destination.Password.route}/$id")
}

fun NavGraphBuilder.passwordListScreen(
    navigateToPassword: (Long) -> Unit,
    navigateUp: () -> Unit
) {
    esNavComposable(Destination.AllPasswords.route) {
        PasswordListRoute(onItemClick = navigateToPassword, backPress = navigateUp)
    }
}

fun NavGraphBuilder.passwordScreen(
    navigateUp: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit
) {
    // LongType makes the id arrive as a Long for the edit screen to read.
    esNavComposable(
        route = "${Destination.Password.route}/{${NavConstants.PASSWORD_ID}}",
        arguments = listOf(navArgument(NavConstants.PASSWORD_ID) { type = NavType.LongType })
    ) {
        PasswordRoute(backPress = navigateUp, updateSystemUiState = updateSystemUiState)
    }
}
