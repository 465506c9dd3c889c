package com.telmevik.secure.presentation.password.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telmevik.secure.domain.use_case.PasswordStrength

/**
 * Password strength indicator item.
 *
 * Shows a full-width PasswordStrengthContainer for the given strength.
 *
 * @param strength Current password strength level
 */
internal class PasswordStrengthItem(
    private val strength: PasswordStrength,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // strength is fixed at construction, so a new item must be built before the indicator
        // shows a changed level.
        PasswordStrengthContainer(
            modifier = Modifier.fillMaxWidth(),
            strength = strength,
        )
    }
}
