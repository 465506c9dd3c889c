/*
 * Shows the list of saved passwords, with a sort menu and a bottom sheet for a quick look at one
 * entry. PasswordListRoute collects the view model's state, shows a spinner while loading and
 * hands a successful result to PasswordListScreen. Tapping a row stores that entry's id in
 * passwordPeekId and opens the sheet. The sheet's action hides the sheet and then passes the id to
 * onItemClick. Picking a sort order closes the menu, logs an analytics action and sends the order
 * back through changeSortOrder, which the route wires to the view model.
 */
package com.telmevik.secure.presentation.password.list

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.telmevik.secure.R
import com.telmevik.secure.common.PasswordSortOrder
import com.telmevik.secure.core.analytics.Action
import com.telmevik.secure.core.analytics.TrackDestination
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.LoadingCircle
import com.telmevik.secure.presentation.common.PasswordPeekBottomSheet
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.common.positionedRoundedClip
import com.telmevik.secure.presentation.password.PasswordItem
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import kotlinx.coroutines.launch

@Composable
fun PasswordListRoute(
    modifier: Modifier = Modifier,
    onItemClick: (Long) -> Unit,
    backPress: () -> Unit,
    viewModel: PasswordListViewModel = hiltViewModel()
) {
    // collectAsState recomposes this route each time the view model emits a new state.
    val state by viewModel.uiState.collectAsState()

    // Binding the delegated state to a local val lets the Success branch smart-cast and read
    // passwords and sortOrder.
    when (val uiState = state) {
        PasswordListUiState.Loading -> LoadingCircle(Modifier.fillMaxSize())
        is PasswordListUiState.Success -> {
            // Leave the screen once there is nothing left to show
            if (uiState.passwords.isEmpty()) {
                // Keyed on Unit, so backPress fires once each time the empty branch enters
                // composition, not on every recomposition. The empty list is still passed to the
                // screen below in the meantime.
                LaunchedEffect(Unit) { backPress.invoke() }
            }
            PasswordListScreen(
                modifier,
                uiState.passwords,
                uiState.sortOrder,
                onItemClick,
                backPress,
                viewModel::changeSortOrder
            )
        }
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun PasswordListScreen(
    modifier: Modifier = Modifier,
    passwords: List<PasswordEntry>,
    sortOrder: PasswordSortOrder,
    onItemClick: (Long) -> Unit,
    backPress: () -> Unit,
    changeSortOrder: (PasswordSortOrder) -> Unit
) {
    val analytics = LocalAnalytics.current
    var sortDropdownExpanded by remember {
        mutableStateOf(false)
    }

    // With skipHalfExpanded set, show() moves the sheet straight to fully expanded, never to a
    // half height.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val coScope = rememberCoroutineScope()
    // -1L means no entry is being peeked. It is overwritten by a row tap just before the sheet
    // opens.
    var passwordPeekId by remember {
        mutableStateOf(-1L)
    }

    // Forget the peeked entry once the sheet is hidden
    if (!sheetState.isVisible) {
        // This runs during composition, so the id is cleared on the first composition and again
        // after every hide, whatever closed the sheet.
        passwordPeekId = -1L
    }

    // Back presses are intercepted only while the sheet is visible. In that case they just close
    // the sheet; otherwise normal back handling applies.
    BackHandler(enabled = sheetState.isVisible) {
        coScope.launch {
            sheetState.hide()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            HorizontalSpace(height = 1.dp)
            PasswordPeekBottomSheet(passwordPeekId) {
                // hide() suspends, so onItemClick is called only after the sheet has finished
                // hiding.
                coScope.launch {
                    sheetState.hide()
                    onItemClick(passwordPeekId)
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = DefaultDims.cornerRadius,
            topEnd = DefaultDims.cornerRadius
        )
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Colors.screenBg)
        ) {
            TopBar(
                title = stringResource(id = R.string.category_title_password),
                textAlign = TextAlign.Start,
                startButton = TopBarButtonInfo(
                    icon = EsIcons.arrowBack,
                    contentDescription = "Back",
                    onClick = backPress,
                ),
                endButton = TopBarButtonInfo(
                    icon = EsIcons.sort,
                    contentDescription = "Password sort by",
                    onClick = {
                        sortDropdownExpanded = !sortDropdownExpanded
                    }) {
                    // The dropdown is placed inside the end button's content, so it opens anchored
                    // to the sort icon.
                    SortOrderDropDown(
                        expanded = sortDropdownExpanded,
                        selectedOrder = sortOrder,
                        onDismiss = {
                            sortDropdownExpanded = it
                        },
                        onChange = {
                            analytics.logActionEvent(
                                Destination.AllPasswords.route,
                                Action.Password.ChangeSort
                            )
                            changeSortOrder.invoke(it)
                        }
                    )
                }
            )

            // Content padding applies to the list as a whole, so the first and last rows are inset
            // from the screen edges.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(all = DefaultDims.outerPadding)
            ) {
                // Keying rows by entry id lets animateItemPlacement move existing rows when the
                // sort order changes, instead of rebinding them by position.
                itemsIndexed(items = passwords, key = { _, item -> item.id }) { index, item ->
                    PasswordItem(
                        entry = item,
                        modifier = Modifier
                            .animateItemPlacement()
                            .fillMaxWidth()
                            .positionedRoundedClip(index, passwords.lastIndex)
                            .background(Colors.itemBg)
                    ) {
                        // The id is set before show() is launched, so the sheet content already
                        // has the entry to display when it appears.
                        passwordPeekId = item.id
                        coScope.launch {
                            sheetState.show()
                        }
                    }

                    // Dividers go only between rows. For example, with 3 entries lastIndex is 2,
                    // so dividers follow index 0 and 1 but not the last row.
                    if (index < passwords.lastIndex) {
                        Divider(
                            modifier = Modifier
                                .background(Colors.itemBg)
                                .padding(horizontal = DefaultDims.outerPadding),
                            color = Colors.border
                        )
                    }
                }
            }
        }
    }

    // Called on every composition of the screen, outside the sheet layout, so tracking does not
    // depend on the sheet's state.
    TrackDestination(destination = Destination.AllPasswords.route)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SortOrderDropDown(
    expanded: Boolean,
    selectedOrder: PasswordSortOrder,
    onDismiss: (expanded: Boolean) -> Unit,
    onChange: (PasswordSortOrder) -> Unit
) {
    // A tap outside the menu calls onDismissRequest, which always reports false and so closes the
    // menu.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismiss.invoke(false) }
    ) {

        SortOrderDropDownItem(
            PasswordSortOrder.Name.value,
            selectedOrder is PasswordSortOrder.Name
        ) {
            // The menu is closed before the new order is reported, so it is already dismissed when
            // the list re-sorts. Picking the order that is already selected still calls onChange.
            onDismiss.invoke(false)
            onChange.invoke(PasswordSortOrder.Name)
        }
        SortOrderDropDownItem(
            PasswordSortOrder.LastUpdated.value,
            selectedOrder is PasswordSortOrder.LastUpdated
        ) {
            onDismiss.invoke(false)
            onChange.invoke(PasswordSortOrder.LastUpdated)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SortOrderDropDownItem(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        onClick = onClick
    ) {
        Text(
            text = title,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
