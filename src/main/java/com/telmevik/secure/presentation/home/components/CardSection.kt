/*
 * Home screen section that lists saved cards in a horizontal row under a titled bar. Each card is
 * drawn by CardWidget, with its number passed through hiddenCardNumber and its colour through
 * colorShade. Taps are reported to onClick as Destination values: AllCards for the bar's action
 * and Card(id) for a single card. Navigation itself stays with the caller.
 */
package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmevik.secure.R
import com.telmevik.secure.common.extensions.hiddenCardNumber
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.presentation.card.edit.CardWidget
import com.telmevik.secure.presentation.common.CategoryTitleBar
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.VerticalSpace
import com.telmevik.secure.presentation.ui.theme.DefaultDims

@Composable
fun CardSection(
    modifier: Modifier = Modifier,
    cards: List<CardEntry>,
    onClick: (Destination) -> Unit
) {
    // An empty list renders nothing, not even the "Cards" title bar, so the whole section
    // disappears.
    if(cards.isEmpty()) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Outer padding goes on start, end and bottom only, with none on top, so the title bar
        // starts at the section's upper edge.
        val categoryPadding = PaddingValues(
            start = DefaultDims.outerPadding,
            end = DefaultDims.outerPadding,
            bottom = DefaultDims.outerPadding,
        )


        // "See all" opens the full card list, while tapping one card opens that card by its id.
        CategoryTitleBar(
            stringResource(R.string.category_title_card),
            categoryPadding,
            stringResource(R.string.category_bar_cta)
        ) {
            onClick(Destination.AllCards)
        }

        // spacedBy adds the outer padding between cards only, not before the first or after the
        // last. The VerticalSpace calls at the two ends add to that.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(DefaultDims.outerPadding)
        ) {
            // Items are indexed so the first and last can be told apart; a single card (index 0,
            // lastIndex 0) gets both VerticalSpace calls.
            items(cards.size) {
                // Here the lambda's it is the item index, not a card, because items is called with
                // a count.
                val card = cards[it]
                if (it == 0) {
                    VerticalSpace(DefaultDims.outerPadding)
                }

                // Each card has a fixed width of 320.dp, so the row scrolls sideways once the
                // cards are wider than the screen.
                CardWidget(
                    modifier = Modifier.width(320.dp),
                    cardNumber = card.cardNumber.hiddenCardNumber(),
                    name = card.nameOnCard,
                    validity = card.validity,
                    cardName = card.title,
                    colorShade = card.bgColor.colorShade(),
                ) {
                    // The card's id travels inside the Destination, so the receiver can open that
                    // exact card.
                    onClick(Destination.Card(card.id))
                }
                if (it == cards.lastIndex) {
                    VerticalSpace(DefaultDims.outerPadding)
                }
            }
        }
    }

}
