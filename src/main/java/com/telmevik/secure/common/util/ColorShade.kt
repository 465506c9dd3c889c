/*
 * Holds three ARGB long values for one color and exposes each as a Compose Color.
 */
package com.telmevik.secure.common.util

import androidx.compose.ui.graphics.Color

data class ColorShade(private val light: Long, private val medium: Long, private val dark: Long) {
    val lightColor = Color(light)
    val mediumColor = Color(medium)
    val darkColor = Color(dark)
}
