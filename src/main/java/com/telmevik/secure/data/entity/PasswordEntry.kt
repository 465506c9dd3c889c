/*
 * Defines the Room row kept in passwords_table for one saved login, with a factory for a blank
 * entry; lastUpdated is stored under the column name updatedAt.
 */
package com.telmevik.secure.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telmevik.secure.common.util.ColorStore
import java.util.Date

@Entity(tableName = "passwords_table")
data class PasswordEntry(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var title: String,
    var username: String,
    var password: String,
    var loginUrl: String,
    var note: String,
    @ColumnInfo(name = "updatedAt")
    var lastUpdated: Date?,
    var isStarred: Boolean,
    var bgColor: String
) {
    companion object {
        /**
         * Builds an unsaved entry: id 0 with autoGenerate lets Room assign a new key on insert,
         * lastUpdated stays null, and each call picks its own random background color.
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
