/*
 * Holds the colors and icon contrast for the status and navigation bars. The defaults pair a
 * primary status bar with light icons and a screen-background navigation bar with dark icons.
 */
package com.telmevik.secure.presentation

import androidx.compose.ui.graphics.Color
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.primary

data class SystemUiState(
    val statusBarColor: Color = primary,
    val navBarColor: Color = Colors.screenBg,
    val statusBarDarkIcons: Boolean = false,
    val navBarDarkIcons: Boolean = true,
)
