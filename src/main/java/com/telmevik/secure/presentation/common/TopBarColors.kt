package com.telmevik.secure.presentation.common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * default() reads MaterialTheme, so it can only be called from a
 * composable.
 */
data class TopBarColors(
    val containerColor: Color,
    val contentColor: Color,
    val iconTint: Color
) {
    companion object {
        @Composable
        fun default() = TopBarColors(
            containerColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
            iconTint = MaterialTheme.colors.onPrimary
        )
    }
}
