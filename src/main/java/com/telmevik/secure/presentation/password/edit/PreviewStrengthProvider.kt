/*
 * Strength check for previews that ignores its input and always returns Strong.
 */
package com.telmevik.secure.presentation.password.edit

import com.telmevik.secure.domain.use_case.PasswordStrength

internal object PreviewStrengthProvider : (String) -> PasswordStrength {
    override fun invoke(password: String) = PasswordStrength.Strong
}
