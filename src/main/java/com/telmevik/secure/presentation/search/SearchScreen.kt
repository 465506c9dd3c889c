/*
 * Builds the search screen in Compose. SearchRoute collects the view model's result state and
 * query, then passes them with the view model's query handler to the stateless SearchScreen.
 * SearchScreen draws a top bar and, once results arrive, SearchResults. SearchResults lists cards,
 * then passwords, then notes; each group gets a heading only when it has entries, and item taps
 * become Destination values passed to onItemClick. A tap on a secured note first opens a PIN
 * dialog, and the note's id and type are kept in remembered state until the dialog reports its
 * result.
 */
package com.telmevik.secure.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.telmevik.secure.common.extensions.hiddenCardNumber
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.core.analytics.TrackDestination
import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.card.edit.CardWidget
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.positionedRoundedClip
import com.telmevik.secure.presentation.note.NoteItem
import com.telmevik.secure.presentation.password.PasswordItem
import com.telmevik.secure.presentation.pinlock.PinConfig
import com.telmevik.secure.presentation.pinlock.PinLockDialog
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims

@Composable
fun SearchRoute(
    modifier: Modifier = Modifier,
    onItemClick: (Destination) -> Unit,
    backPress: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit,
    viewModel: SearchViewModel = hiltViewModel(),
) {
    // Reading both values through delegated state makes SearchRoute recompose, and pass fresh
    // arguments down, whenever the results or the query text change.
    val uiState by viewModel.uiState.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    SearchScreen(modifier, onItemClick, backPress, viewModel::onQueryChanged, uiState, searchQuery)

    // The constant key means this effect runs once when SearchRoute enters composition, not on
    // each recomposition, so the status bar colours are pushed once per visit.
    LaunchedEffect("init") {
        updateSystemUiState(
            SystemUiState(statusBarColor = Colors.screenBg, statusBarDarkIcons = true)
        )
    }
}

@Composable
fun SearchScreen(
    modifier: Modifier = Modifier,
    onItemClick: (Destination) -> Unit,
    backPress: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    searchUiState: SearchUiState,
    searchQuery: String
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Colors.screenBg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchTopBar(
            query = searchQuery,
            backPress = backPress,
            onSearchQueryChanged = onSearchQueryChanged
        )

        // While loading, and when a Success holds no entries, nothing is drawn below the top bar.
        when (searchUiState) {
            SearchUiState.Loading -> {}
            is SearchUiState.Success -> {
                if (!searchUiState.isEmpty()) {
                    SearchResults(
                        passwords = searchUiState.passwords,
                        notes = searchUiState.notes,
                        cards = searchUiState.cards,
                        onItemClick = onItemClick
                    )
                }
            }
        }
    }

    // This sits outside the Column, so it is composed whatever the result state is.
    TrackDestination(destination = Destination.Search.route)
}

@Composable
fun SearchResults(
    modifier: Modifier = Modifier,
    passwords: List<PasswordEntry>,
    notes: List<NotesEntry>,
    cards: List<CardEntry>,
    onItemClick: (Destination) -> Unit
) {
    // These flags live only as long as this SearchResults instance, so a pending PIN prompt and
    // its target note are dropped if the results stop showing.
    var authenticateNote by remember { mutableStateOf(false) }
    // Holds the id and type of the secured note last tapped, so the PIN callback knows where to
    // navigate after success.
    var securedItemInfo by remember { mutableStateOf<Pair<Long, String>?>(null) }

    LazyColumn(modifier = modifier, contentPadding = PaddingValues(DefaultDims.outerPadding)) {
        if (cards.isNotEmpty()) {
            item { Text(text = "Cards") }
        }
        itemsIndexed(cards) { i, item ->
            CardWidget(
                modifier = Modifier.fillMaxWidth(),
                cardNumber = item.cardNumber.hiddenCardNumber(),
                name = item.nameOnCard,
                validity = item.validity,
                cardName = item.title,
                colorShade = item.bgColor.colorShade(),
                onClick = {
                    onItemClick(Destination.Card(item.id))
                }
            )
            // A spacer goes between cards but not after the last one. For example, three cards
            // give indices 0 to 2, lastIndex 2, so two spacers.
            if (i < cards.lastIndex) {
                HorizontalSpace(DefaultDims.innerPadding)
            }
        }

        if (passwords.isNotEmpty()) {
            item { Text(text = "Passwords") }
        }
        itemsIndexed(passwords) { i, item ->
            PasswordItem(
                item, modifier = Modifier
                    .fillMaxWidth()
                    .positionedRoundedClip(i, passwords.size - 1)
                    .background(Colors.itemBg),
                onClick = {
                    onItemClick(Destination.Password(item.id))
                }
            )
            // Rows are separated by a padded divider on the item background. After the final row a
            // larger spacer separates the group from the notes. With a single password, i equals
            // lastIndex 0, so only that spacer appears.
            if (i < passwords.lastIndex) {
                Divider(
                    modifier = Modifier
                        .background(Colors.itemBg)
                        .padding(horizontal = DefaultDims.outerPadding),
                    color = Colors.border
                )
            } else {
                HorizontalSpace(DefaultDims.outerPadding)
            }
        }

        if (notes.isNotEmpty()) {
            item { Text(text = "Notes") }
        }
        itemsIndexed(notes) { i, item ->
            NoteItem(
                note = item,
                modifier = Modifier.fillMaxWidth(),
                titleMaxLines = 1,
                bodyMaxLines = 8,
            ) {
                // Secured notes do not navigate directly. Their id and type are stored first, then
                // the dialog is requested on the next composition.
                if (item.isSecured) {
                    securedItemInfo = item.id to item.type
                    authenticateNote = true
                } else
                    onItemClick(Destination.Note(item.id, item.type))
            }

            if (i < notes.lastIndex) {
                HorizontalSpace(DefaultDims.innerPadding)
            }
        }
    }

    if (authenticateNote) {
        // The dialog needs the hosting FragmentActivity, which is obtained by casting the
        // composition's context.
        PinLockDialog(
            config = PinConfig.authenticate(),
            activity = LocalContext.current as FragmentActivity
        ) { success ->
            authenticateNote = false
            // Navigation uses the stored pair. If no pair was stored, nothing happens even after a
            // successful check.
            if (success) securedItemInfo?.let {
                onItemClick(Destination.Note(it.first, it.second))
            }
        }
    }
}
