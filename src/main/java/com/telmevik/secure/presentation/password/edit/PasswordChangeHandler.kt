/*
 * Puts each edited password text, still unencoded, into the held MutableState that the field and
 * save items read.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.runtime.MutableState

/** Callback for password text changes. */
internal class PasswordChangeHandler(
    private val passwordText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newPassword: String) {
        passwordText.value = newPassword
    }
}
