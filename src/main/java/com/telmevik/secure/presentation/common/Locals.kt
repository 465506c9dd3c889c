/*
 * Gives composables an analytics instance, with a new LoggingAnalytics as the default when no
 * provider supplies one.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.runtime.compositionLocalOf

import com.telmevik.secure.core.analytics.EsAnalytics
import com.telmevik.secure.core.analytics.LoggingAnalytics

val LocalAnalytics = compositionLocalOf<EsAnalytics> { LoggingAnalytics() }
