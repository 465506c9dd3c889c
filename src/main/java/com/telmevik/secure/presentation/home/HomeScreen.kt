/*
 * Shows the home screen: a scrollable list of create options, a search entry, and the user's
 * cards, passwords and notes, with a fixed top bar drawn over it. HomeRoute collects the view
 * model's state and passes each value to HomeScreen, which only renders it and reports taps
 * through navigateTo. Tapping a password does not navigate. It stores the password id in
 * passwordPeekId and opens a modal bottom sheet for that password, and the sheet's edit action
 * hides the sheet before navigating. The sheet's visibility also decides whether back closes the
 * sheet or leaves the screen.
 */
package com.telmevik.secure.presentation.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.telmevik.secure.R
import com.telmevik.secure.core.analytics.TrackDestination
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.PasswordPeekBottomSheet
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.home.components.CardSection
import com.telmevik.secure.presentation.home.components.CreateSection
import com.telmevik.secure.presentation.home.components.EmptyState
import com.telmevik.secure.presentation.home.components.HomeLoadingScreen
import com.telmevik.secure.presentation.home.components.NoteSection
import com.telmevik.secure.presentation.home.components.PasswordSection
import com.telmevik.secure.presentation.home.components.RoundedCornerSpace
import com.telmevik.secure.presentation.home.components.SearchBar
import com.telmevik.secure.presentation.home.components.TopBarSpacer
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.HomeDims

import kotlinx.coroutines.launch

/**
 * Stateful entry point. It gets the view model from Hilt, turns its state flow into Compose state,
 * and passes the plain values on, so HomeScreen can run without a view model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeRoute(
    modifier: Modifier = Modifier,
    navigateTo: (Destination) -> Unit,
    backPress: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // Reading state.value below makes HomeRoute recompose on each new HomeUiState, which then
    // flows into HomeScreen.
    val state = viewModel.homeUiState.collectAsState()

    // The key is a constant, so this resets the system UI to its defaults once each time the route
    // enters composition, not on every recomposition.
    LaunchedEffect("init") {
        updateSystemUiState(SystemUiState())
    }

    HomeScreen(
        modifier = modifier,
        homeUiState = state.value,
        navigateTo = navigateTo,
        exit = backPress,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    homeUiState: HomeUiState,
    navigateTo: (Destination) -> Unit,
    exit: () -> Unit,
) {
    // With skipHalfExpanded the sheet moves only between hidden and fully expanded, so isVisible
    // is a plain open-or-closed test for the reset and back handling below.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val coroutineScope = rememberCoroutineScope()
    // -1 means no password is being peeked at. It gets a real id only from a password tap and
    // falls back to -1 whenever the sheet is hidden.
    val passwordPeekId = remember { mutableStateOf(-1L) }

    val scrollState = rememberScrollState()

    val shape = RoundedCornerShape(
        topStart = DefaultDims.cornerRadius,
        topEnd = DefaultDims.cornerRadius
    )
    ModalBottomSheetLayout(
        sheetContent = {
            HorizontalSpace(height = 1.dp)

            PasswordPeekBottomSheet(
                passwordId = passwordPeekId.value,
                onClickEdit = {
                    coroutineScope.launch {
                        // hide() suspends until the sheet has closed, so navigation starts only
                        // after it is gone.
                        sheetState.hide()
                        navigateTo(
                            Destination.Password(passwordPeekId.value)
                        )
                    }
                }
            )
        },
        sheetState = sheetState,
        sheetShape = shape,
    ) {
        // The Box stacks its children, so the TopBar declared after the Column is drawn over the
        // scrolling content instead of scrolling with it.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
        ) {
            Column(
                modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                // Imitate TopBar height
                TopBarSpacer()
                // Items from the create section go straight to navigateTo without any sheet
                // handling.
                CreateSection(
                    modifier = Modifier.fillMaxWidth(),
                    onItemClick = navigateTo
                )

                // The search bar does not take text here. Any tap just navigates to the search
                // destination.
                SearchBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.primary)
                        .padding(DefaultDims.outerPadding),
                    hint = stringResource(R.string.home_search_bar_hint),
                    onClick = { navigateTo(Destination.Search) }
                )

                RoundedCornerSpace(
                    cornerRadius = HomeDims.cornerRadius,
                    height = HomeDims.cornerRadius
                )

                // Loading shows a placeholder. Success shows either the empty state or the three
                // sections, depending on its data.
                when (homeUiState) {
                    HomeUiState.Loading -> {
                        HomeLoadingScreen(modifier = Modifier.padding(horizontal = HomeDims.contentPadding))
                    }
                    is HomeUiState.Success -> {
                        when {
                            // When isEmpty() is true, EmptyState replaces all three sections.
                            homeUiState.isEmpty() -> EmptyState()
                            else -> {
                                CardSection(
                                    modifier = Modifier
                                        .padding(bottom = HomeDims.sectionPadding),
                                    cards = homeUiState.cards,
                                    onClick = navigateTo
                                )
                                // Password taps are filtered: a Destination.Password opens the
                                // peek sheet, and any other destination is passed to navigateTo
                                // unchanged.
                                PasswordSection(
                                    modifier = Modifier
                                        .padding(bottom = HomeDims.sectionPadding),
                                    passwords = homeUiState.passwords,
                                    onClick = {
                                        if (it is Destination.Password) {
                                            // The id is stored before show() is launched, so the
                                            // sheet is composed with the tapped password and not
                                            // with -1.
                                            passwordPeekId.value = it.id
                                            coroutineScope.launch {
                                                sheetState.show()
                                            }
                                        }
                                        else {
                                            navigateTo(it)
                                        }
                                    }
                                )
                                NoteSection(
                                    modifier = Modifier
                                        .padding(bottom = HomeDims.sectionPadding),
                                    notes = homeUiState.notes,
                                    onClick = navigateTo
                                )
                            }
                        }
                    }
                }
            }

            // Aligned to the top of the Box so it stays fixed while the Column scrolls.
            // TopBarSpacer at the top of the Column reserves its height, so the first content is
            // not hidden beneath it.
            TopBar(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                title = stringResource(id = R.string.app_name),
                endButton = TopBarButtonInfo(
                    contentDescription = "Settings",
                    icon = EsIcons.settings,
                    onClick = { navigateTo(Destination.Settings) }
                )
            )
        }
    }

    // Runs on every recomposition, so the peek id falls back to -1 whenever the sheet is hidden,
    // whether it was closed by back, by a swipe or by onClickEdit.
    if (!sheetState.isVisible) {
        passwordPeekId.value = -1
    }

    // While the sheet is visible, back only hides it, and a later back press leaves the screen.
    // exit is the backPress passed to HomeRoute.
    BackHandler {
        if (sheetState.isVisible) {
            coroutineScope.launch {
                sheetState.hide()
            }
        } else {
            exit()
        }
    }

    // Reports that the home route is being shown, using Destination.Home.route as the name.
    TrackDestination(Destination.Home.route)
}
