package com.telmevik.secure.presentation.password.edit

import androidx.compose.runtime.MutableState

import com.telmevik.secure.data.entity.PasswordEntry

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
    /**
     * States are passed, not snapshots, so text typed after this action was built still reaches
     * saveAndExit.
     */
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
