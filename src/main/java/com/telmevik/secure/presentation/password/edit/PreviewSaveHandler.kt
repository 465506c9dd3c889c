/*
 * No-op save callback for previews; the entry is ignored unchanged.
 */
package com.telmevik.secure.presentation.password.edit

import com.telmevik.secure.data.entity.PasswordEntry

internal object PreviewSaveHandler : (PasswordEntry) -> Unit {
    override fun invoke(password: PasswordEntry) {}
}
