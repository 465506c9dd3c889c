/*
 * Composable that logs a screen view for the given destination once, using the analytics instance
 * taken from LocalAnalytics by default.
 */
package com.telmevik.secure.core.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.telmevik.secure.presentation.common.LocalAnalytics

@Composable
fun TrackDestination(
    destination: String,
    analytics: EsAnalytics = LocalAnalytics.current
) {
    // The Unit key means recomposition does not log again. Only leaving and then re-entering
    // composition logs once more.
    LaunchedEffect(Unit) {
        analytics.logDestinationEvent(destination)
    }
}
