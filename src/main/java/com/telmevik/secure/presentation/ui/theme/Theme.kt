/*
 * Builds a Material 2 light color palette from the palette constants and Colors, then wraps
 * content in MaterialTheme with that palette, Typography and shapes. Descendants read these
 * through MaterialTheme.
 */
package com.telmevik.secure.presentation.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

//----------- Modificaciones de material ------------
// --- MATERIAL 2 ONLY ---
private val LightColorPalette = lightColors(
    primary = primary,
    primaryVariant = PrimaryVariant,
    secondary = Secondary,

    background = Colors.screenBg,
    surface = Colors.itemBg,
    onPrimary = Color.White.copy(0.9f), // color para texto sobre primary
    onSecondary = Colors.primaryText,
    onBackground = Colors.primaryText,
    onSurface = Colors.primaryText
)

/**
 * Only the light palette is ever supplied, so system dark mode does not change these colors.
 */
@Composable
fun PasswordManagerTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = LightColorPalette,
        typography = Typography,
        shapes = shapes,
        content = content
    )
}
