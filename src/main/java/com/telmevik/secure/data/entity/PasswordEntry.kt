package com.telmevik.secure.data.entity

import com.telmevik.secure.common.util.ColorStore
import java.util.Date

data class PasswordEntry(
    var id: Long,
    var title: String,
    var username: String,
    var password: String,
    var loginUrl: String,
    var note: String,
    var lastUpdated: Date?,
    var isStarred: Boolean,
    var bgColor: String
) {
    companion object {
        /**
         * Blank entry for a new password: id 0, empty text and no date. Each call picks a new
         * random color, so two results rarely compare equal.
         */
        fun emptyPassword(): PasswordEntry {
            return PasswordEntry(
                id = 0,
                title = "",
                username = "",
                password = "",
                loginUrl = "",
                note = "",
                lastUpdated = null,
                isStarred = false,
                bgColor = ColorStore.randomColor() // random background color
            )
        }
    }
}
