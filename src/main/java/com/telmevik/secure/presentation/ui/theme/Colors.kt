/*
 * Maps UI roles to colors. primaryText uses Compose's built-in Color.DarkGray, not the palette's
 * DarkGray.
 */
package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.graphics.Color

// Constants colors
object Colors {
    val border = EsLightGrey
    val screenBg = Color(0xFFF6F6F6)
    val itemBg = Color.White
    val primaryText = Color.DarkGray
    val secondaryText = esDarkGrey
    val onItemBg = Color(0xFFE9E9E9)

    val iconTint = Color.Gray
}
