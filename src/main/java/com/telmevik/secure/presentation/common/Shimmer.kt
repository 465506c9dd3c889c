/*
 * Paints a light–dark–light diagonal gradient that slides endlessly across the element. Its
 * measured size, stored after layout, sets the animated range, and each frame's offset positions
 * the brush.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

fun Modifier.shimmerEffect(
    lightColor: Color = Color.LightGray,
    darkColor: Color = Color.Gray,
    durationMillis: Int = 1500
): Modifier = composed {
    // Stays zero until the first layout, so the animated range is 0 to 0 until then.
    var size by remember { mutableStateOf(IntSize.Zero) }

    val transition = rememberInfiniteTransition()

    // For a width of 100 the offset runs from -200 to 200, so the band starts and ends outside the
    // element's bounds.
    val translateAnim by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(), // shimmer start outside left
        targetValue = 2 * size.width.toFloat(),   // shimmer end outside right
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis)
        )
    )

    // The gradient spans one width horizontally and the full height vertically, so the dark stripe
    // runs diagonally.
    this
        .background(
            brush = Brush.linearGradient(
                colors = listOf(
                    lightColor,
                    darkColor,
                    lightColor
                ),
                start = Offset(translateAnim, 0f),
                end = Offset(translateAnim + size.width.toFloat(), size.height.toFloat())
            )
        )
        .onGloballyPositioned {
            // Updating size recomputes the animated range.
            size = it.size
        }
}
