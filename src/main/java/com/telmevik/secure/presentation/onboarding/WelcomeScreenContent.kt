package com.telmevik.secure.presentation.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Content of a single page in the highlights pager.
@OptIn(ExperimentalFoundationApi::class)
internal val highlightsPageContent: @Composable PagerScope.(Int) -> Unit = { page ->
    HighlightsItem(modifier = Modifier.fillMaxSize(), highlights = highlights[page])
}

// Welcome screen shown for a new user, with navigation ignored.
internal val welcomeScreenPreviewContent: @Composable () -> Unit = {
    WelcomeScreen(true, { })
}
