package com.telmevik.secure.presentation.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

//----------- Modificaciones de material ------------
// --- MATERIAL 2 ONLY ---
private val LightColorPalette = lightColors(
    primary = Primary,
    primaryVariant = PrimaryVariant,
    secondary = Secondary,

    background = Colors.ScreenBg,
    surface = Colors.ItemBg,
    onPrimary = Color.White.copy(0.9f), // color para texto sobre primary
    onSecondary = Colors.PrimaryText,
    onBackground = Colors.PrimaryText,
    onSurface = Colors.PrimaryText
)

/**
 * Only a light palette is applied, so system dark mode leaves the app colors unchanged.
 */
@Composable
fun PasswordManagerTheme(
    content: @Composable () -> Unit
) {
    // Typography and Shapes here are this package's values, not the Material classes with the same
    // names.
    MaterialTheme(
        colors = LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
