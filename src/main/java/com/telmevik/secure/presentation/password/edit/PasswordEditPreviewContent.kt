/*
 * Renders PasswordScreen in edit mode for a given entry, with no-op back, save and delete
 * callbacks and a strength check that always reports Strong, so nothing is saved or deleted.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.runtime.Composable

import com.telmevik.secure.data.entity.PasswordEntry

/** Preview for the password edit screen (edit mode). */
internal class PasswordEditPreviewContent(
    private val entry: PasswordEntry,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PasswordScreen(
            password = entry,
            backPress = PreviewBackAction,
            editMode = true,
            save = PreviewSaveHandler,
            delete = PreviewDeleteHandler,
            checkPasswordStrength = PreviewStrengthProvider,
        )
    }
}
