/*
 * States of the password edit screen: loading, creating a new entry, or editing a loaded one.
 */
package com.telmevik.secure.presentation.password.edit

import com.telmevik.secure.data.entity.PasswordEntry

sealed class PasswordUiState {
    object Loading : PasswordUiState()
    object New : PasswordUiState()
    class Edit(val password: PasswordEntry) : PasswordUiState()
}
