/*
 * Lists the rules a password can fail, each with a display message; all() returns them as Length,
 * Number, Uppercase, SpecialChar, unlike the order the strength check adds them.
 */
package com.telmevik.secure.domain.use_case

sealed class WeakPasswordReason(
    val message: String
) {

    companion object {
        fun all(): List<WeakPasswordReason> {
            return listOf(
                Length,
                Number,
                Uppercase,
                SpecialChar
            )
        }
    }

    object Length: WeakPasswordReason("At-least 8 characters")
    object Number: WeakPasswordReason("Number (0-9)")
    object Uppercase: WeakPasswordReason("Lowercase & uppercase")
    object SpecialChar: WeakPasswordReason("Special character (!@#$%^&*)")
}
