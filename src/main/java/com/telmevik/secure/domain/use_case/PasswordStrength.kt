/*
 * Result of a strength check: either Strong, or Weak with reasons.
 */
package com.telmevik.secure.domain.use_case

sealed class PasswordStrength {
    object Strong : PasswordStrength()
    data class Weak(val reasons: List<WeakPasswordReason>): PasswordStrength()
}
