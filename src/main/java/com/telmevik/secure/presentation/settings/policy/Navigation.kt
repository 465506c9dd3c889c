/*
 * Registers the privacy policy and open source license screens in a navigation graph and provides
 * matching NavController calls that open them. Each builder and navigate pair uses the same
 * Destination route, so both sides must keep that entry in step.
 */
package com.telmevik.secure.presentation.settings.policy

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.esNavComposable

fun NavGraphBuilder.privacyPolicyScreen(backPress: () -> Unit) {
    esNavComposable(Destination.PrivacyPolicy.route) {
        PrivacyPolicyRoute(backPress = backPress)
    }
}

/**
 * A null navOptions navigates with default options.
 */
fun NavController.navigateToPrivacyPolicy(navOptions: NavOptions? = null) {
    navigate(Destination.PrivacyPolicy.route, navOptions)
}

fun NavGraphBuilder.openSourceScreen(backPress: () -> Unit) {
    esNavComposable(Destination.OpenSourceLicenses.route) {
        OpenSourceRoute(backPress = backPress)
    }
}

fun NavController.navigateToOpenSource(navOptions: NavOptions? = null) {
    navigate(Destination.OpenSourceLicenses.route, navOptions)
}
