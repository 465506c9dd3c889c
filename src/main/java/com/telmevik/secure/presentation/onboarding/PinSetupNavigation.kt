/*
 * Adds the PIN dialog to the onboarding graph as a destination whose path carries one Boolean:
 * whether the user is new. That flag picks PinConfig.create or PinConfig.authenticate. The
 * dialog's result is turned into onComplete on success and onDismiss otherwise.
 */
package com.telmevik.secure.presentation.onboarding

import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.telmevik.secure.presentation.common.esNavComposable
import com.telmevik.secure.presentation.pinlock.PinConfig
import com.telmevik.secure.presentation.pinlock.PinLockDialog

/**
 * One key is used both in the route placeholder and when reading the argument back, so the two
 * cannot drift apart.
 */
private const val IS_NEW_USER = "isNewUser"

fun NavController.navigateToPinSetup(isNewUser: Boolean) {
    navigate(OnboardingDestination.PinSetup.getRoute(isNewUser))
}

/**
 * A new user creates the PIN, a returning user enters it. Success calls onComplete; dismissing the
 * dialog calls onDismiss.
 */
fun NavGraphBuilder.pinSetup(onDismiss: () -> Unit, onComplete: () -> Unit) {
    esNavComposable(
        route = "${OnboardingDestination.PinSetup.route}/{$IS_NEW_USER}",
        arguments = listOf(navArgument(IS_NEW_USER) { type = NavType.BoolType })
    ) { entry ->
        val isNewUser = entry.arguments?.getBoolean(IS_NEW_USER) ?: false
        // LocalContext must be a FragmentActivity here. The Hilt activity base classes extend one,
        // and any other host makes this cast throw.
        PinLockDialog(
            if (isNewUser) PinConfig.create() else PinConfig.authenticate(),
            LocalContext.current as FragmentActivity
        ) { success ->
            if (success) onComplete() else onDismiss()
        }
    }
}
