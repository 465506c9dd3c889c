/*
 * Distinguishes an ordinary PIN entry phase from a confirmation phase.
 */
package com.telmevik.secure.presentation.pinlock

internal enum class InputMode {
    NORMAL,
    CONFIRM
}
