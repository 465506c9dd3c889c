/*
 * Sends analytics events to Firebase Analytics. Screen visits become standard screen-view events,
 * and user actions become a custom event that carries both the screen and the action name.
 */
package com.telmevik.secure.core.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import javax.inject.Inject

class RemoteAnalytics @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) : EsAnalytics {

    override fun logDestinationEvent(destination: String) {
        // Uses Firebase's predefined SCREEN_VIEW event, with the destination string passed as the
        // screen name.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, destination)
        }
    }

    override fun logActionEvent(destination: String, action: Action) {
        // All actions share the single event name "user_action" and are told apart by the
        // action_name parameter.
        firebaseAnalytics.logEvent("user_action") {
            param(FirebaseAnalytics.Param.SCREEN_NAME, destination)
            param("action_name", action.name)
        }
    }
}
