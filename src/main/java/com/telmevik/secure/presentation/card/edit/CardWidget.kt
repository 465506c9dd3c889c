/*
 * Draws a bank-card style tile from plain strings: a chip image and upper-cased title on top, the
 * formatted card number in the middle, and the holder name and validity at the bottom, all over a
 * diagonal gradient from the given colour shade. The number and validity go through their visual
 * transformations before display, and any field that ends up empty shows a localized placeholder
 * instead. The tile is clickable only when a click handler is given. The preview function feeds
 * stub card data into the same widget inside the app theme.
 */
package com.telmevik.secure.presentation.card.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telmevik.secure.R
import com.telmevik.secure.common.util.ColorShade
import com.telmevik.secure.common.util.StubCardProvider
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.presentation.card.CardNumberTransformation
import com.telmevik.secure.presentation.card.ValidityTransformation
import com.telmevik.secure.presentation.common.applyIf
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.PasswordManagerTheme
import com.telmevik.secure.presentation.ui.theme.jetBrainsMonoFontFamily

/**
 * Layout is a column spread with SpaceBetween, so the top row, number line and bottom row keep the
 * top, middle and bottom of the card whatever its height. The callers' modifier sets the width and
 * the 1.6 aspect ratio sets the height: 300dp wide gives 187.5dp tall.
 */
@Composable
fun CardWidget(
    modifier: Modifier,
    cardNumber: String,
    name: String,
    validity: String,
    cardName: String,
    colorShade: ColorShade,
    onClick: (() -> Unit)? = null,
) {
    // Held with remember so each instance of the widget keeps one transformation object across
    // recompositions instead of making a new one every time.
    val cardNumberTransformation = remember { CardNumberTransformation() }
    val validityTransformation = remember { ValidityTransformation() }
    // Clip comes before background so the gradient is cut to the rounded corners. Padding is last
    // so the click area covers the whole card, edges included.
    Column(modifier = modifier
        .aspectRatio(1.6f)
        .clip(RoundedCornerShape(DefaultDims.cornerRadius))
        .background(Brush.linearGradient(listOf(colorShade.darkColor, colorShade.mediumColor)))
        .applyIf(onClick != null) {
            // applyIf gets onClick != null, so no click handler is set when there is no callback;
            // the safe call still guards the lambda.
            clickable { onClick?.invoke() }
        }
        .padding(24.dp),
        verticalArrangement = Arrangement.SpaceBetween) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(id = R.drawable.chip),
                contentDescription = "chip",
                modifier = Modifier.height(35.dp)
            )
            // fillMaxWidth with End alignment pushes the title to the right edge beside the chip,
            // and the start padding keeps 16dp between them.
            Text(
                text = cardName.uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                color = Color.White.copy(alpha = 0.7F),
                textAlign = TextAlign.End,
                maxLines = 2,
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Medium)
            )
        }
        // Only the text of the transformed result is used; its offset mapping is not needed here
        // because the text is shown read-only.
        val cardNumberFiltered = cardNumberTransformation.filter(AnnotatedString(cardNumber))
        // The placeholder choice is made on the transformed text, not on the raw input, so the
        // placeholder also shows if the transformation yields nothing.
        val cardNumberText = if (cardNumberFiltered.text.isEmpty()) {
            AnnotatedString(stringResource(R.string.card_edit_input_card_number))
        } else {
            cardNumberFiltered.text
        }
        Text(
            text = cardNumberText,
            color = Color.White.copy(alpha = 0.8F),
            fontFamily = jetBrainsMonoFontFamily,
            maxLines = 1,
            style = MaterialTheme.typography.body1.copy(fontSize = 18.sp, letterSpacing = 0.sp)
        )
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            val nameText = name.ifEmpty { stringResource(R.string.card_edit_input_name) }
            // weight(1F) gives the name the width left over after the validity text takes its own
            // size. A long name is cut to one line, so the validity stays visible at the right.
            Text(
                text = nameText,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F)
                    .padding(end = 16.dp),
                color = Color.White.copy(alpha = 0.7F),
                maxLines = 1,
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Light)
            )
            // Follows the same pattern as the card number: transform first, then fall back to the
            // validity placeholder when the result is empty.
            val validityFiltered = validityTransformation.filter(AnnotatedString(validity))
            val validityText = if (validityFiltered.text.isEmpty()) {
                AnnotatedString(stringResource(R.string.card_edit_input_validity))
            } else {
                validityFiltered.text
            }
            Text(
                text = validityText,
                color = Color.White.copy(alpha = 0.7F),
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Light)
            )
        }
    }
}

/**
 * Passes the stub card's title as cardName and turns its stored background colour into a shade
 * with colorShade(). A fixed 300dp width gives a 187.5dp tall card.
 */
@Composable
fun CardWidgetPreview(@PreviewParameter(StubCardProvider::class) card: CardEntry) {
    PasswordManagerTheme {
        CardWidget(modifier = Modifier.width(300.dp),
            cardNumber = card.cardNumber,
            name = card.nameOnCard,
            validity = card.validity,
            cardName = card.title,
            colorShade = card.bgColor.colorShade())
    }
}
