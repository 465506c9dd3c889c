package com.telmevik.secure.data.entity

import com.telmevik.secure.common.util.ColorStore
import java.util.Date

/**
 * Data class representing a card entry.
 */
data class CardEntry(
    var id: Long,
    var title: String,
    var cardNumber: String,
    var validity: String,
    var nameOnCard: String,
    var securityCode: String,
    var lastUpdated: Date?,
    var isStarred: Boolean,
    var bgColor: String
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
