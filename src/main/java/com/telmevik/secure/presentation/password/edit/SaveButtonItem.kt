package com.telmevik.secure.presentation.password.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.telmevik.secure.data.entity.PasswordEntry

/**
 * Save button item; enabled only when title, username and password are not blank.
 */
internal class SaveButtonItem(
    private val title: MutableState<String>,
    private val username: MutableState<String>,
    private val passwordText: MutableState<String>,
    private val password: PasswordEntry,
    private val save: (PasswordEntry) -> Unit,
    private val backPress: () -> Unit,
    private val loginUrl: MutableState<String>,
    private val note: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Reading the states recomposes the button on any change; whitespace-only text counts as
     * blank, so a title of "   " keeps it disabled.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // A new action is built on every recomposition, but it holds the states, so a click sees
        // the current text.
        saveButton(
            title = title.value,
            userName = username.value,
            password = passwordText.value,
            onSaveClick = SaveAndExitAction(
                password = password,
                save = save,
                backPress = backPress,
                passwordText = passwordText,
                title = title,
                loginUrl = loginUrl,
                username = username,
                note = note,
            ),
            loginUrl = loginUrl.value,
            note = note.value,
        )
    }
}
