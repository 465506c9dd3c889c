/*
 * Writes each new login URL text into the held MutableState, replacing its previous value.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.runtime.MutableState

/** Callback for login URL changes. */
internal class LoginUrlChangeHandler(
    private val loginUrl: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newLoginUrl: String) {
        loginUrl.value = newLoginUrl
    }
}
