/*
 * Compose modifier helpers for rounded borders, rounded clipping and optionally clickable
 * backgrounds, built on the theme's corner radius, plus a tagged debug print. clippedBackground
 * relies on applyIf to add click handling only when a handler is given.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims

/**
 * Default border
 */
fun Modifier.defaultBorder(
    radius: Dp = DefaultDims.cornerRadius,
    color: Color = Colors.border,
    width: Dp = 1.dp,
) = border(
    width = width,
    color = color,
    shape = RoundedCornerShape(radius),
)

/**
 * Applies [then] only when [condition] is true
 */
fun Modifier.applyIf(
    condition: Boolean,
    then: Modifier.() -> Modifier
): Modifier {
    // The lambda runs with this modifier as receiver, so it must build on the receiver (as in
    // this.clickable) to keep the earlier chain.
    return if (condition) {
        then()
    } else {
        this
    }
}

/**
 * Positioned rounded corner
 */
fun Modifier.positionedRoundedClip(
    currentIndex: Int,
    lastIndex: Int,
    radius: Dp = DefaultDims.cornerRadius,
): Modifier {
    var mod = this

    // Checked first so a one-item list rounds all four corners. Middle rows, such as index 1 of
    // lastIndex 2, stay unclipped so the stack reads as one block.
    if (lastIndex == 0) { //  Single item
        mod = this.clip(RoundedCornerShape(radius))

    } else if (currentIndex == 0) { // Top
        mod = this.clip(RoundedCornerShape(topStart = radius, topEnd = radius))

    } else if (currentIndex == lastIndex) { // Bottom
        mod = this.clip(RoundedCornerShape(bottomStart = radius, bottomEnd = radius))
    }
    return mod
}


/**
 * Clip and a background color then
 */
fun Modifier.clippedBackground(
    radius: Dp,
    bgColor: Color,
    onClick: (() -> Unit)? = null
) = this
    .clip(RoundedCornerShape(radius))
    .background(bgColor)
    .applyIf(onClick != null) {
        // Clip comes before background and clickable, so both the fill and the click ripple stay
        // inside the rounded shape.
        this.clickable { onClick?.invoke() }
    }

/**
 * Print debug
 */
fun printD(message: String) {
    // The fixed prefix makes these lines easy to filter in console output.
    println("ajDebug | $message")
}
