/*
 * Draws the password text field as a lazy list item, showing the current state text and routing
 * each edit back into that same state.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.telmevik.secure.R

internal class PasswordFieldItem(
    private val passwordText: MutableState<String>,
    private val editMode: Boolean,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val password = passwordText.value
        // Keyed on the state object, remember keeps one handler across recompositions and builds a
        // new one only when a different state is passed in.
        val onPasswordChange = remember(passwordText) { PasswordChangeHandler(passwordText) }
        PasswordField(
            value = password,
            onValueChange = onPasswordChange,
            label = stringResource(R.string.password_edit_password_value),
            editMode = editMode,
        )
    }
}
