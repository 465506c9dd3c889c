package com.telmevik.secure.presentation.card

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the card number in groups of four separated by spaces, e.g. "1234567812345678" as
 * "1234 5678 1234 5678" and "************1234" as "**** **** **** 1234". The stored text keeps no
 * spaces.
 */
class CardNumberTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val grouped = raw.chunked(4).joinToString(" ")
        val offsetMapping = object : OffsetMapping {
            // A space stands before every fourth character after the first group; a cursor at the
            // end of a group stays before its space.
            override fun originalToTransformed(offset: Int): Int =
                if (offset <= 0) 0 else (offset + (offset - 1) / 4).coerceAtMost(grouped.length)

            // Each group takes five characters of the shown text, its space included.
            override fun transformedToOriginal(offset: Int): Int =
                (offset - offset / 5).coerceIn(0, raw.length)
        }
        return TransformedText(AnnotatedString(grouped), offsetMapping)
    }
}

/**
 * Shows the validity MMYY as MM/YY; the slash appears once the year is being typed.
 */
class ValidityTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val shown = if (raw.length > 2) raw.substring(0, 2) + "/" + raw.substring(2) else raw
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                if (offset <= 2 || raw.length <= 2) offset else offset + 1

            override fun transformedToOriginal(offset: Int): Int =
                (if (offset <= 2) offset else offset - 1).coerceIn(0, raw.length)
        }
        return TransformedText(AnnotatedString(shown), offsetMapping)
    }
}
