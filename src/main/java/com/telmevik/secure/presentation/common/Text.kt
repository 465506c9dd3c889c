/*
 * Wraps Material Text with two fixed styles taken from the current theme: a dimmed caption and a
 * bold 18sp heading.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun Timestamp(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Dims the theme's onSurface color to 70% opacity and removes the caption's letter spacing.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
        style = MaterialTheme.typography.caption.copy(letterSpacing = 0.sp)
    )
}

@Composable
fun CategoryTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Overrides only the size and weight of h6 and keeps its other attributes.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.h6.copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    )
}
