/*
 * General dp constants for padding and corner radius.
 */
package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.unit.dp

object DefaultDims {
    val outerPadding = 12.dp
    val cornerRadius = 12.dp
    val innerPadding = 8.dp
}
