package com.telmevik.secure.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telmevik.secure.common.util.ColorStore
import java.util.Date

/**
 * Data class representing a card entry.
 */
@Entity(tableName = "card_table")
data class CardEntry(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    @ColumnInfo(name = "bankName")
    var title: String,
    @ColumnInfo(name = "number")
    var cardNumber: String,
    var validity: String,
    @ColumnInfo(name = "name")
    var nameOnCard: String,
    var securityCode: String,
    @ColumnInfo(name = "updatedAt")
    var lastUpdated: Date?,
    var isStarred: Boolean,
    var bgColor: String,
    // Searched by CardEntryDao.searchCards; no screen sets a card type, so it stays null.
    var cardType: String? = null
) {
    companion object {
        /**
         * Creates a new empty CardEntry with a random dark background color.
         */
        fun new(): CardEntry {
            // lastUpdated stays null until set elsewhere. Each call may pick a different color,
            // and random() throws NoSuchElementException if darkColors is empty.
            return CardEntry(
                id = 0,
                title = "",
                cardNumber = "",
                validity = "",
                nameOnCard = "",
                securityCode = "",
                lastUpdated = null,
                isStarred = false,
                bgColor = ColorStore.darkColors.random()
            )
        }
    }
}
