/*
 * Writes each new username text into the held MutableState, replacing the value there.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.runtime.MutableState

/** Callback for username changes. */
internal class UsernameChangeHandler(
    private val username: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newUsername: String) {
        username.value = newUsername
    }
}
