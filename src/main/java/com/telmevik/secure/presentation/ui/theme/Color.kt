/*
 * Declares the raw palette as top-level Compose Color constants in ARGB hex, fully opaque through
 * the 0xFF prefix. Colors and the Material palette in Theme.kt draw on these values.
 */
package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.graphics.Color

val primary = Color(0xFF55286F)
val PrimaryVariant = Color(0xFF2C3628)
val Secondary = Color(0xFFBACDB0)

val DarkGray = Color(0xFF263238)
val LightGray = Color(0xFF9CAEB8)
val DarkGrayVariant = Color(0xFF212629)

val LightOrange = Color(0xFFF9AA33)
val OffWhite = Color(0xFFEBEBEB)
val offYellow = Color(0xFFFFD500)

val EsBlue = Color(0xFF1E87FA)
val EsBlueLight = Color(0xFF57D0FF)
val EsBlack = Color(0xFF121212)
val esDarkGrey = Color(0xFF8A97A2)
val EsLightGrey = Color(0xFFE8ECF4)
