package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.graphics.Color

object SearchColors {
        /**
         * Same value as Colors.onItemBg; changing one does not change the other.
         */
        val Bg = Color(0xFFE9E9E9)
}
