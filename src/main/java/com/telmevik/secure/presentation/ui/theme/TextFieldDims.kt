package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Both are 16.dp, but each can be changed on its own.
 */
object TextFieldDims {
    val Padding = 16.dp
    val ItemPadding = 16.dp
}
