/*
 * Lists the onboarding screens as routes; PIN setup appends the new-user flag as a path segment.
 */
package com.telmevik.secure.presentation.onboarding

sealed class OnboardingDestination(val route: String) {
    object Welcome : OnboardingDestination("welcome")

    class PinSetup(
        val isNewUser: Boolean,
    ) : OnboardingDestination(route) {

        companion object {
            const val route = "pin_setup"

            fun getRoute(isNewUser: Boolean): String {
                // getRoute(false) gives "pin_setup/false".
                return "$route/$isNewUser"
            }
        }
    }
}
