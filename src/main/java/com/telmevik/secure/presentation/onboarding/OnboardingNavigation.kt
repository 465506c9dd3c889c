/*
 * Runs onboarding in an animated nav graph: new users start at welcome and proceed to PIN setup;
 * returning users start at PIN setup with the flag false.
 */
package com.telmevik.secure.presentation.onboarding

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun OnboardingNavigation(
    isNewUser: Boolean,
    navigateToHome: () -> Unit,
    exit: () -> Unit,
    finishOnboarding: () -> Unit,
) {
    val navController = rememberAnimatedNavController()

    AnimatedNavHost(
        navController = navController,
        startDestination = if (isNewUser) {
            OnboardingDestination.Welcome.route
        } else {
            OnboardingDestination.PinSetup.getRoute(false)
        },
    ) {
        welcomeScreen(isNewUser = isNewUser) {
            // Only a PinSetup target triggers navigation; other destinations from the welcome
            // screen are ignored.
            if (it is OnboardingDestination.PinSetup) {
                navController.navigateToPinSetup(isNewUser = true)
            }
        }

        pinSetup(onDismiss = exit) {
            // finishOnboarding runs before navigateToHome.
            finishOnboarding()
            navigateToHome()
        }
    }
}
