/*
 * Shows the saved cards as a scrollable list and leaves the screen once that list is empty.
 * CardListRoute collects the view model's state, shows a spinner while loading, then passes the
 * cards and callbacks to CardListScreen. CardListScreen is stateless: it draws a top bar with a
 * back button above a lazy list of card widgets, and each tap reports that card's id to the
 * caller.
 */
package com.telmevik.secure.presentation.card.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel

import com.telmevik.secure.R
import com.telmevik.secure.common.extensions.hiddenCardNumber
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.core.analytics.TrackDestination
import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.presentation.card.edit.CardWidget
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.LoadingCircle
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims

@Composable
fun CardListRoute(
    modifier: Modifier = Modifier,
    onItemClick: (Long) -> Unit,
    backPress: () -> Unit,
    viewModel: CardListViewModel = hiltViewModel()
) {
    // The delegate recomposes this route on each new state, but a delegated property cannot be
    // smart cast, which is why the Success branch casts uiState explicitly.
    val uiState by viewModel.uiState.collectAsState()
    when (uiState) {
        is CardListUiState.Success -> {
            // The cast repeats the check in the when branch.
            val cards = (uiState as CardListUiState.Success).cards
            // Nothing left to show, leave the screen
            if (cards.isEmpty()) {
                // An effect, so it fires once while the list stays empty, not on every
                // recomposition. CardListScreen below still draws in that frame.
                LaunchedEffect(Unit) { backPress() }
            }
            // Still called for an empty list, so the top bar shows alone for the frame before
            // backPress runs.
            CardListScreen(
                modifier = modifier,
                cards = cards,
                onItemClick = onItemClick,
                backPress = backPress,
            )
        }
        // The spinner replaces the whole screen, so there is no top bar or back button until cards
        // arrive.
        CardListUiState.Loading -> LoadingCircle(Modifier.fillMaxSize())
    }
}

@Composable
fun CardListScreen(
    modifier: Modifier = Modifier,
    cards: List<CardEntry>,
    onItemClick: (Long) -> Unit,
    backPress: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Colors.screenBg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The back button calls the same backPress that the route calls when the list becomes
        // empty.
        TopBar(
            title = stringResource(R.string.category_title_card),
            textAlign = TextAlign.Start,
            startButton = TopBarButtonInfo(
                contentDescription = "Back",
                icon = EsIcons.arrowBack,
                onClick = backPress
            )
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(all = DefaultDims.outerPadding),
            verticalArrangement = Arrangement.spacedBy(DefaultDims.innerPadding)
        ) {
            // No key is given, so items are tracked by position; onItemClick receives the entry's
            // id, not its index.
            items(cards) { item ->
                CardWidget(
                    modifier = Modifier.fillMaxWidth(),
                    cardNumber = item.cardNumber.hiddenCardNumber(),
                    name = item.nameOnCard,
                    validity = item.validity,
                    cardName = item.title,
                    colorShade = item.bgColor.colorShade(),
                    onClick = { onItemClick(item.id) }
                )
            }
        }
    }
    // Sits outside the Column but in the same composable, so it runs whenever this screen
    // composes, including the empty-list frame.
    TrackDestination(destination = Destination.AllCards.route)
}
