/*
 * Defines font families from res/font and a Material 2 Typography whose text styles all default to
 * the Inter family, which maps five weights to their own files.
 */
package com.telmevik.secure.presentation.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.telmevik.secure.R

// Fuentes de res/font
val interFontFamily = FontFamily(
    Font(
        R.font.inter_regular,
        FontWeight.Normal,
        FontStyle.Normal
    ),
    Font(
        R.font.inter_medium,
        FontWeight.Medium,
        FontStyle.Normal
    ),
    Font(
        R.font.inter_semi_bold,
        FontWeight.SemiBold,
        FontStyle.Normal
    ),
    Font(
        R.font.inter_bold,
        FontWeight.Bold,
        FontStyle.Normal
    ),
    Font(
        R.font.inter_black,
        FontWeight.Black,
        FontStyle.Normal
    )
)

/**
 * The single Font gives no weight or style, so it takes the defaults, normal and upright, and any
 * other weight request resolves to this one file.
 */
val jetBrainsMonoFontFamily = FontFamily(
    Font(
        R.font.font_mono,
    )
)
//----------- Modificaciones de material ------------
// --- TYPOGRAPHY ---

val Typography = Typography(
    defaultFontFamily = interFontFamily,
)
