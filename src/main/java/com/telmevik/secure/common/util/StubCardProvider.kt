/*
 * Supplies one fixed CardEntry, with the BROWN background color, to Compose previews that take a
 * PreviewParameterProvider of CardEntry.
 */
package com.telmevik.secure.common.util

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmevik.secure.data.entity.CardEntry

/**
 * values is rebuilt on each access and always yields one card with a null lastUpdated.
 */
class StubCardProvider : PreviewParameterProvider<CardEntry> {
    override val values: Sequence<CardEntry>
        get() = sequenceOf(
            CardEntry(
                id = 2,
                title = "Axis MyZone",
                cardNumber = "4687876522330987",
                validity = "0425",
                nameOnCard = "Sample Holder",
                securityCode = "203",
                lastUpdated = null,
                isStarred = false,
                bgColor = ColorStore.BROWN
            )
        )
}
