/*
 * Unit-tests the card editor's visual transformations and the number-masking extension without any
 * UI. The helper of wraps a string and runs the transformation's filter. assertOffsetsRoundTrip
 * then checks that the offset mapping sends every raw cursor position into the shown text and back
 * unchanged, and keeps every shown position inside the raw range. The cases cover empty, partial,
 * full and over-long input.
 */
package com.telmevik.secure.card

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.telmevik.secure.common.extensions.hiddenCardNumber
import com.telmevik.secure.presentation.card.CardNumberTransformation
import com.telmevik.secure.presentation.card.ValidityTransformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The card editor's display rules: number in groups of four, validity as MM/YY, masked number. */
class CardRulesTest {
    /**
     * Compose passes filter an AnnotatedString, and this extension lets each case pass a plain
     * String instead.
     */
    private fun VisualTransformation.of(text: String): TransformedText = filter(AnnotatedString(text))

    /** Every cursor position maps into the shown text and back to where it was. */
    private fun assertOffsetsRoundTrip(t: TransformedText, raw: String) {
        // The ranges are inclusive because a cursor can sit after the last character, at offset
        // length.
        for (offset in 0..raw.length) {
            val shown = t.offsetMapping.originalToTransformed(offset)
            assertTrue("$raw: $offset -> $shown", shown in 0..t.text.length)
            // Only the raw direction must round-trip: two shown positions, such as either side of
            // a space, can map back to the same raw offset, so shown positions are only
            // range-checked below.
            assertEquals("$raw at $offset", offset, t.offsetMapping.transformedToOriginal(shown))
        }
        for (shown in 0..t.text.length) {
            assertTrue("$raw: shown $shown", t.offsetMapping.transformedToOriginal(shown) in 0..raw.length)
        }
    }

    @Test
    fun cardNumberShowsGroupsOfFourWithMatchingCursorPositions() {
        val number = CardNumberTransformation()
        assertEquals("", number.of("").text.text)
        assertEquals("4111 1", number.of("41111").text.text)
        assertEquals("4111 1111 1111 1111", number.of("4111111111111111").text.text)
        // Asterisks are grouped exactly like digits, so a masked number displays in groups of four
        // too.
        assertEquals("**** **** **** 1234", number.of("************1234").text.text)
        val full = number.of("4111111111111111")
        // A cursor at the end of a group stays before its space; after a space it maps back before it.
        assertEquals(4, full.offsetMapping.originalToTransformed(4))
        // Raw offset 5 follows the fifth digit, and one space comes before it in the shown text,
        // so it maps to 5 + 1 = 6.
        assertEquals(6, full.offsetMapping.originalToTransformed(5))
        // Shown offset 5 is just after the first space and maps back to raw 4, the end of the
        // first group.
        assertEquals(4, full.offsetMapping.transformedToOriginal(5))
        // The last case has nineteen digits, so the mapping is also checked on input longer than
        // sixteen.
        for (raw in listOf("", "4", "4111", "41111", "4111111111111111", "4111111111111111123")) {
            assertOffsetsRoundTrip(number.of(raw), raw)
        }
    }

    @Test
    fun validityShowsTheSlashOnceTheYearIsTyped() {
        val validity = ValidityTransformation()
        // With only the month typed, no slash is shown yet.
        assertEquals("04", validity.of("04").text.text)
        assertEquals("04/2", validity.of("042").text.text)
        assertEquals("04/27", validity.of("0427").text.text)
        val full = validity.of("0427")
        // Raw offset 3 follows the 2 of 0427, and in 04/27 that position is 4 because of the
        // slash.
        assertEquals(4, full.offsetMapping.originalToTransformed(3))
        // Shown offset 3 is just after the slash and maps back to raw 2, the end of the month.
        assertEquals(2, full.offsetMapping.transformedToOriginal(3))
        for (raw in listOf("", "0", "04", "042", "0427")) assertOffsetsRoundTrip(validity.of(raw), raw)
    }

    @Test
    fun hiddenCardNumberMasksAllButTheDigitsAfterTheTwelfth() {
        assertEquals("************1111", "4111111111111111".hiddenCardNumber())
        // Every digit after the twelfth stays visible, so a nineteen-digit input keeps seven
        // digits in clear.
        assertEquals("************1111123", "4111111111111111123".hiddenCardNumber())
        // A fifteen-digit input comes back unchanged, with nothing masked.
        assertEquals("411111111111111", "411111111111111".hiddenCardNumber())
    }
}
