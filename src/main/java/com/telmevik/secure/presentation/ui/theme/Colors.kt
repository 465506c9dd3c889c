package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.graphics.Color

// Constants colors
object Colors {
    val Border = EsLightGrey
    val ScreenBg = Color(0xFFF6F6F6)
    val ItemBg = Color.White
    /**
     * Color.DarkGray is the Compose built-in, not the DarkGray from Color.kt.
     */
    val PrimaryText = Color.DarkGray
    val SecondaryText = EsDarkGrey
    val OnItemBg = Color(0xFFE9E9E9)

    val IconTint = Color.Gray
}
