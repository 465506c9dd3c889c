/*
 * A single 4.dp corner radius, below the small shape size.
 */
package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.unit.dp

object NoteDims {
    val cornerRadius = 4.dp
}
