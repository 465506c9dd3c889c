package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Home uses 16.dp, larger than the DefaultDims value of 12.dp.
 */
object HomeDims {
        val ContentPadding = 16.dp
        val CornerRadius = 16.dp

        val SectionPadding = 24.dp
}
