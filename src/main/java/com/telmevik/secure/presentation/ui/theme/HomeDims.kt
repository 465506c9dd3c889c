/*
 * Another set of dp constants, with a larger corner radius than DefaultDims.
 */
package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.unit.dp

object HomeDims {
        val contentPadding = 16.dp
        val cornerRadius = 16.dp

        val sectionPadding = 24.dp
}
