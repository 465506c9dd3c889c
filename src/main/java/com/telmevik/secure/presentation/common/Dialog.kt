/*
 * Shows an alert that asks the user to confirm deleting an item, and passes both button presses to
 * the caller's callbacks.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telmevik.secure.R

@Composable
fun DeleteItemDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A dismiss request from outside the dialog calls onDismiss, the same callback as the dismiss
    // button. The dialog goes away only when the caller stops composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            EsTextButton(
                text = stringResource(id = R.string.delete_item_dialog_cta_confirm),
                onClick = onConfirm,
            )
        },
        dismissButton = {
            EsTextButton(
                text = stringResource(id = R.string.delete_item_dialog_cta_dismiss),
                onClick = onDismiss,
            )
        },
        title = { Text(text = stringResource(id = R.string.delete_item_dialog_title)) },
    )
}
