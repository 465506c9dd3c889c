package com.telmevik.secure.presentation.password.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telmevik.secure.R
import com.telmevik.secure.presentation.common.EsButton

/**
 * Save button of the password screen; enabled only when title, username and password are not
 * blank. The login URL and the note may stay empty.
 */
@Composable
fun saveButton(
    title: String,
    userName: String,
    password: String,
    onSaveClick: () -> Unit,
    loginUrl: String,
    note: String
) {
    EsButton(
        modifier = Modifier.fillMaxWidth(),
        enabled = title.isNotBlank() && userName.isNotBlank() && password.isNotBlank(),
        text = stringResource(R.string.password_edit_cta_save),
        onClick = onSaveClick
    )
}
