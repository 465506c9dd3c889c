package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Outer padding (12.dp) is larger than inner padding (8.dp).
 */
object DefaultDims {
    val OuterPadding = 12.dp
    val CornerRadius = 12.dp
    val InnerPadding = 8.dp
}
