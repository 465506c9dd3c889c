/*
 * Copies the edited texts into a password entry, saves it, then leaves the screen;
 * SaveAndExitAction holds the states and forwards them to saveAndExit, so values are read at click
 * time.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.runtime.MutableState

import com.telmevik.secure.common.extensions.encodeToBase64
import com.telmevik.secure.data.entity.PasswordEntry
import java.util.Calendar

/**
 * Save and exit action for the save button.
 */
internal class SaveAndExitAction(
    private val password: PasswordEntry,
    private val save: (PasswordEntry) -> Unit,
    private val backPress: () -> Unit,
    private val passwordText: MutableState<String>,
    private val title: MutableState<String>,
    private val loginUrl: MutableState<String>,
    private val username: MutableState<String>,
    private val note: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        saveAndExit(
            password,
            save,
            backPress,
            passwordText,
            title,
            loginUrl,
            username,
            note,
        )
    }
}

/**
 * Writes the current texts into the entry, saves it and leaves the screen, as the save button does.
 */
internal fun saveAndExit(
    password: PasswordEntry,
    save: (PasswordEntry) -> Unit,
    backPress: () -> Unit,
    passwordText: MutableState<String>,
    title: MutableState<String>,
    loginUrl: MutableState<String>,
    username: MutableState<String>,
    note: MutableState<String>,
) {
    // The entry passed in is changed in place, so the caller's object carries the new values
    // afterwards.
    password.apply {
        // Only the password goes through encodeToBase64; the other fields are stored as typed.
        this.password = passwordText.value.encodeToBase64()
        this.title = title.value
        this.loginUrl = loginUrl.value
        this.username = username.value
        this.note = note.value
        this.lastUpdated = Calendar.getInstance().time
    }
    // Save runs before backPress, so the updated entry is handed off before the screen is left.
    save(password)
    backPress()
}
