/*
 * Two dp spacing constants, both 16.dp but set independently.
 */
package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.unit.dp

object TextFieldDims {
    val padding = 16.dp
    val itemPadding = 16.dp
}
