/*
 * Shows the onboarding flow as Compose UI. Hilt injects the analytics and preference store before
 * onCreate runs. The theme then wraps a full-screen surface, and the analytics instance is made
 * available to every composable below it. On first composition the system bars are tinted to the
 * theme background. OnboardingNavigation receives the stored new-user flag and three callbacks:
 * one opens home and closes this screen, one only closes it, and one clears the flag.
 */
package com.telmevik.secure.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.core.analytics.EsAnalytics
import com.telmevik.secure.core.di.Analytics
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.onboarding.OnboardingNavigation
import com.telmevik.secure.presentation.ui.theme.PasswordManagerTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    @Inject
    @Analytics
    lateinit var analytics: EsAnalytics

    @Inject
    lateinit var prefStore: PrefStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PasswordManagerTheme {
                // Descendant composables read analytics through LocalAnalytics instead of taking
                // it as a parameter.
                CompositionLocalProvider(
                    LocalAnalytics provides analytics,
                ) {
                    // The color is read once so the surface and both system bars share the same
                    // background.
                    val background = MaterialTheme.colors.background
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = background
                    ) {

                        val systemUiController = rememberSystemUiController()
                        // A constant key means this effect runs once when the content enters
                        // composition, not on every recomposition.
                        LaunchedEffect("init") {
                            // The second argument asks for dark bar icons whatever the background
                            // is.
                            systemUiController.setStatusBarColor(background, true)
                            systemUiController.setNavigationBarColor(background, true)
                        }

                        OnboardingNavigation(prefStore.isNewUser,
                            {
                                // Finishing right after starting home takes onboarding off the
                                // back stack, so Back does not return here.
                                HomeActivity.start(this)
                                finish()
                            },
                            {
                                finish()
                            },
                            {
                                // Writing false means later launches read isNewUser as false when
                                // they build OnboardingNavigation.
                                prefStore.isNewUser = false
                            },
                        )
                    }
                }
            }
        }

    }
}
