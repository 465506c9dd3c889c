/*
 * Checks under Robolectric that launching OnboardingActivity shows the welcome text and the Next
 * and Skip buttons.
 */
package com.telmevik.secure

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.presentation.OnboardingActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    init {
        // This runs in init, declared before the rule property, so the provider is installed
        // before the rule launches the activity.
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<OnboardingActivity>()

    @Test
    fun newUserSeesWelcome() {
        compose.onNodeWithText("Keep your secrets safe").assertIsDisplayed()
        compose.onNodeWithText("Next").assertIsDisplayed()
        compose.onNodeWithText("Skip").assertIsDisplayed()
    }
}
