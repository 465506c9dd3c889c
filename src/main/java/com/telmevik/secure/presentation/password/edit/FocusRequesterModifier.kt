package com.telmevik.secure.presentation.password.edit

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * Attaches the captured focus requester to the given modifier.
 */
internal class FocusRequesterModifier(
    private val focusRequester: FocusRequester,
) : (Modifier) -> Modifier {
    /**
     * Chains the focus requester after the caller's modifiers, so their earlier order is kept.
     */
    override fun invoke(
        modifier: Modifier,
    ): Modifier = modifier.focusRequester(focusRequester)
}
