package com.telmevik.secure.onboarding

import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.presentation.HomeActivity
import com.telmevik.secure.presentation.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue #3: from the launcher, Welcome, PIN creation, Home; later starts ask for the PIN. */
@RunWith(AndroidJUnit4::class)
class OnboardingPinTest {
    init {
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val prefStore get() = PrefStore(ApplicationProvider.getApplicationContext())

    /** Taps the digits on the PIN keypad, then lets the dialog's 300 ms check run. */
    private fun enterPin(pin: String) {
        pin.forEach { compose.onNodeWithText(it.toString()).performClick() }
        compose.mainClock.advanceTimeBy(400)
        // Compose's global snapshot dispatcher may be stale after an earlier test in this JVM.
        Snapshot.sendApplyNotifications()
        compose.waitForIdle()
    }

    /** The activity that the finished onboarding started, or null while it is still running. */
    private fun homeStartedBy(scenario: ActivityScenario<OnboardingActivity>): Intent? {
        var next: Intent? = null
        scenario.onActivity { if (it.isFinishing) next = shadowOf(it).nextStartedActivity }
        return next
    }

    @Test
    fun newUserCreatesPinThenEveryStartAsksForIt() {
        val first = ActivityScenario.launch(OnboardingActivity::class.java)
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Get started").performClick()
        compose.onNodeWithText("Create a 6-digit PIN").assertIsDisplayed()
        enterPin("123456")
        enterPin("654321")
        compose.onNodeWithText("Confirm your PIN").assertIsDisplayed()
        assertEquals("NA", prefStore.getLockPin())
        enterPin("123456")
        val home = homeStartedBy(first)!!
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals("123456", prefStore.getLockPin())
        assertFalse(prefStore.isNewUser)
        first.close()
        ActivityScenario.launch<HomeActivity>(home).use {
            compose.onNodeWithContentDescription("Settings").assertIsDisplayed()
        }

        val second = ActivityScenario.launch(OnboardingActivity::class.java)
        compose.onNodeWithText("Enter your PIN").assertIsDisplayed()
        enterPin("000000")
        compose.onNodeWithText("Incorrect PIN, try again").assertIsDisplayed()
        assertEquals(null, homeStartedBy(second))
        enterPin("123456")
        assertEquals(HomeActivity::class.java.name, homeStartedBy(second)?.component?.className)
        second.close()
    }

    @Test
    fun backOnPinCreationEndsOnboarding() {
        ActivityScenario.launch(OnboardingActivity::class.java).use { scenario ->
            compose.onNodeWithText("Skip").performClick()
            compose.onNodeWithText("Create a 6-digit PIN").assertIsDisplayed()
            // Checked at once: the back press finishes the activity synchronously, and nothing
            // redraws afterwards to apply the dialog's state (see enterPin).
            ShadowDialog.getLatestDialog().onBackPressed()
            scenario.onActivity { assertTrue(it.isFinishing) }
            assertTrue(prefStore.isNewUser)
        }
    }
}
