/*
 * Maps a fixed set of color name strings to light, medium and dark shades and picks random names.
 * getColorShade turns a name into a ColorShade, and an unmatched name falls back to a neutral
 * shade. The String.colorShade extension forwards to it.
 */
package com.telmevik.secure.common.util

import kotlin.random.Random

object ColorStore {
    const val YELLOW = "yellow50"
    const val RED = "red50"
    const val PURPLE = "purple50"
    const val INDIGO = "indigo50"
    const val LIME = "lime50"
    const val BROWN = "brown50"
    const val BLUE = "lightBlue50"
    const val TEAL = "teal50"
    const val GREEN = "lightGreen50"
    const val ORANGE = "orange50"
    const val DEFAULT = "default"

    val allColors = listOf(
        DEFAULT,
        RED,
        PURPLE,
        INDIGO,
        BLUE,
        TEAL,
        GREEN,
        LIME,
        YELLOW,
        ORANGE,
        BROWN
    )

    val darkColors = listOf(
        PURPLE,
        INDIGO,
        BLUE,
        BROWN
    )

    /**
     * The fixed seed makes randomColor yield the same sequence of names each time the process
     * starts.
     */
    private val random = Random(101)

    fun getColorShade(colorName: String) = when (colorName) {
        RED -> ColorShade(0xFFFFCDD2, 0xFFEF5350, 0xFFE53935)
        PURPLE -> ColorShade(0xFFE1BEE7, 0xFFAB47BC, 0xFF8E24AA)
        INDIGO -> ColorShade(0xFFC5CAE9, 0xFF5C6BC0, 0xFF3949AB)
        BLUE -> ColorShade(0xFFBBDEFB, 0xFF42A5F5, 0xFF1E88E5)
        TEAL -> ColorShade(0xFFB2DFDB, 0xFF26A69A, 0xFF00897B)
        GREEN -> ColorShade(0xFFC8E6C9, 0xFF66BB6A, 0xFF43A047)
        LIME -> ColorShade(0xFFF0F4C3, 0xFFD4E157, 0xFFC0CA33)
        YELLOW -> ColorShade(0xFFFFF9C4, 0xFFFFEE58, 0xFFFDD835)
        ORANGE -> ColorShade(0xFFFFE0B2, 0xFFFFA726, 0xFFFB8C00)
        BROWN -> ColorShade(0xFFD7CCC8, 0xFF8D6E63, 0xFF6D4C41)
        else -> ColorShade(0xFFFFFFFF, 0xFF8A97A2, 0xFF263238)
    }

    /**
     * Draws uniformly from all eleven names, DEFAULT included.
     */
    fun randomColor() = allColors.random(random)
}

fun String.colorShade() = ColorStore.getColorShade(this)
