package com.telmevik.secure.presentation.password.edit

import com.telmevik.secure.data.entity.PasswordEntry

/**
 * Same no-op shape as PreviewSaveHandler, used for delete in previews.
 */
internal object PreviewDeleteHandler : (PasswordEntry) -> Unit {
    override fun invoke(password: PasswordEntry) {}
}
