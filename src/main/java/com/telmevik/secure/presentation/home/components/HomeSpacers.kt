/*
 * Draws full-width bands in the theme's primary color that continue a top bar; one ends in a
 * background-colored panel with rounded top corners.
 */
package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.telmevik.secure.presentation.ui.theme.TopBarDims

@Composable
fun RoundedCornerSpace(height: Dp, cornerRadius: Dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(MaterialTheme.colors.primary),
        contentAlignment = Alignment.TopStart
    ) {
        // This panel covers the primary box fully except at its top corners:
        // RoundedCornerShape(topStart, topEnd) rounds only the top two, so primary shows through
        // the curves.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(MaterialTheme.colors.background, RoundedCornerShape(cornerRadius, cornerRadius))
        )
    }
}
@Composable
fun TopBarSpacer(height: Dp = TopBarDims.height) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(MaterialTheme.colors.primary)
    )
}
