package com.telmevik.secure.common.util

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmevik.secure.data.entity.CardEntry

/**
 * Supplies one sample CardEntry to Compose previews through PreviewParameterProvider. All fields
 * hold placeholder values for layout only.
 */
class StubCardProvider : PreviewParameterProvider<CardEntry> {
    override val values: Sequence<CardEntry>
        get() = sequenceOf(
            CardEntry(
                id = 2,
                bankName = "Axis MyZone",
                number = "4687876522330987",
                expirationDate = "0425",
                holderName = "Sample Holder",
                cvv = "203",
                logo = null,
                favorite = false,
                labelColor = "brown50"
            )
        )
}
