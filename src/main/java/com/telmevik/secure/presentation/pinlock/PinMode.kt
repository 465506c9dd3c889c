/*
 * Selects whether the PIN screen sets a new PIN or checks one.
 */
package com.telmevik.secure.presentation.pinlock

enum class PinMode {
    CREATE,
    AUTHENTICATE,
}
