/*
 * Hosts the app's Compose UI in one activity that Hilt injects with an analytics object. onCreate
 * wraps everything in the app theme and a full-size surface. It keeps one SystemUiState that
 * screens replace through a callback, and pushes each new state to the status and navigation bars.
 * The analytics object reaches the navigation graph through a composition local, and the
 * navigation's back handling decides when the activity finishes.
 */
package com.telmevik.secure.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.telmevik.secure.core.analytics.EsAnalytics
import com.telmevik.secure.core.di.Analytics
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.ui.theme.PasswordManagerTheme
import com.telmevik.secure.presentation.ui.theme.primary
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeActivity: Hilt_HomeActivity() {

    /**
     * Hilt fills this field inside super.onCreate, so it is already set when the setContent lambda
     * below reads it.
     */
    @Analytics
    @Inject
    lateinit var analytics: EsAnalytics

    companion object {
        /**
         * With a null context nothing starts; otherwise an explicit intent opens HomeActivity with
         * no extra flags or data.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, HomeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PasswordManagerTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(primary)
                ) {
                    val systemUiController = rememberSystemUiController()
                    // remember keeps the state across recompositions but not across activity
                    // recreation, so after a rotation the bars fall back to SystemUiState()
                    // defaults until a screen sets them again.
                    var uiState by remember { mutableStateOf(SystemUiState()) }
                    // Assigning a new value recomposes this block, and because uiState is the
                    // LaunchedEffect key, the effect restarts and recolours both bars.
                    val setUiState: (SystemUiState) -> Unit = {
                        uiState = it
                    }


                    // Re-apply the system bar colours whenever a screen requests a new state
                    LaunchedEffect(uiState) {
                        systemUiController.setStatusBarColor(
                            color = uiState.statusBarColor,
                            darkIcons = uiState.statusBarDarkIcons
                        )
                        systemUiController.apply {
                            setNavigationBarColor(
                                color = uiState.navBarColor,
                                darkIcons = uiState.navBarDarkIcons
                            )
                        }
                    }

                    // Screens under AppNavigation read the injected analytics from LocalAnalytics
                    // instead of having it passed down.
                    CompositionLocalProvider(
                        LocalAnalytics provides analytics
                    ) {
                        // backPressFromMainScreen finishes this activity when back is pressed with
                        // nothing left to pop.
                        AppNavigation(
                            backPressFromMainScreen = { finish() },
                            updateSystemUiState = setUiState
                        )
                    }
                }
            }
        }
    }
}
