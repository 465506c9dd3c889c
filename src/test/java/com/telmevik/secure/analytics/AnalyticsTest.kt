/*
 * Opens settings from HomeActivity and toggles biometric unlock. It then reads the log lines
 * Robolectric captured under two tags, one per transport. Both transports must record the same
 * three events in the same order.
 */
package com.telmevik.secure.analytics

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.presentation.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** Issue #10: screen views and actions reach both transports through the @Analytics binding. */
@RunWith(AndroidJUnit4::class)
class AnalyticsTest {
    init {
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()

    /**
     * Only the message text is compared; log level and throwable are dropped.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun homeSettingsAndBiometricToggleReachEveryTransport() {
        // Two clicks yield three events: the home screen view at launch, the settings screen view,
        // and the toggle action.
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Biometric unlock").performClick()
        // Lets the click's effects settle before the logs are read.
        compose.waitForIdle()

        assertEquals(
            listOf(
                "logDestinationEvent(destination=home)",
                "logDestinationEvent(destination=settings)",
                "logActionEvent(destination=settings, action=toggle_biometric)",
            ),
            logs("EsAnalytics"),
        )
        // The same three events, in the second transport's format: screen_view and user_action
        // with their parameters.
        assertEquals(
            listOf(
                "screen_view {screen_name=home}",
                "screen_view {screen_name=settings}",
                "user_action {action_name=toggle_biometric, screen_name=settings}",
            ),
            logs("FirebaseAnalytics"),
        )
    }
}
