/*
 * Holds a toggle button's background, icon and border colours for the unchecked and checked
 * states.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Outlined toggle button colors
 */
data class OutlinedToggleButtonColors(
    val bgColor: Color,
    val iconColor: Color,
    val borderColor: Color,
    val checkedBgColor: Color,
    val checkedIconColor: Color,
) {

    companion object {
        /**
         * This is composable because it reads MaterialTheme.colors. When checked, the button
         * inverts to a near-opaque onSurface fill with a surface-coloured icon.
         */
        @Composable
        fun defaults() = OutlinedToggleButtonColors(
            bgColor = Color.Transparent,
            iconColor = MaterialTheme.colors.onSurface.copy(alpha = 0.4f),
            borderColor = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
            checkedBgColor = MaterialTheme.colors.onSurface.copy(alpha = 0.9f),
            checkedIconColor = MaterialTheme.colors.surface,
        )
    }
}
