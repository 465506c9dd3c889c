/*
 * Builds the Compose screen for creating or editing a payment card entry. CardRoute watches the
 * view model's UI state, picks the card to show and whether it is being edited, and passes the
 * view model's save and delete to CardScreen as callbacks. CardScreen copies the card's fields
 * into local state, which the input fields edit and the card preview mirrors. The card object
 * itself is untouched until Save writes those fields back into it, stamps the update time, calls
 * save and navigates back. Delete is only reached through a confirmation dialog, which then calls
 * delete and navigates back.
 */
package com.telmevik.secure.presentation.card.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.navigation.compose.hiltViewModel
import com.telmevik.secure.R
import com.telmevik.secure.common.extensions.showToast
import com.telmevik.secure.common.util.StubCardProvider
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.core.analytics.Action
import com.telmevik.secure.core.analytics.TrackDestination
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.card.CardNumberTransformation
import com.telmevik.secure.presentation.card.ValidityTransformation
import com.telmevik.secure.presentation.common.DeleteItemDialog
import com.telmevik.secure.presentation.common.EsButton
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.common.clippedBackground
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.password.edit.EsInputField
import com.telmevik.secure.presentation.password.edit.PasswordField
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.TextFieldDims
import java.util.Calendar

@Composable
fun CardRoute(
    modifier: Modifier = Modifier,
    backPress: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit,
    viewModel: CardViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Turns the state into a pair of card and edit flag. Loading gives (null, false), so nothing
    // is drawn. Edit gives the stored card with true. New gives a fresh CardEntry with false.
    val (uiModel, editMode) = when (val state = uiState) {
        CardUiState.Loading -> null to false
        is CardUiState.Edit -> state.card to true
        CardUiState.New -> CardEntry.new() to false
    }
    // While the state is Loading the card is null, so the route renders no screen at all, only the
    // effect below.
    uiModel?.let {
        CardScreen(
            modifier = modifier,
            card = it,
            backPress = backPress,
            save = viewModel::save,
            delete = viewModel::delete,
            editMode = editMode
        )
    }
    // The key is a constant, so the effect runs once when the route enters composition and not on
    // later recompositions. It resets the system UI to a default SystemUiState.
    LaunchedEffect("init") {
        updateSystemUiState(SystemUiState())
    }
}

@Composable
fun CardScreen(
    modifier: Modifier = Modifier,
    card: CardEntry,
    backPress: () -> Unit,
    save: (CardEntry) -> Unit,
    delete: (CardEntry) -> Unit,
    editMode: Boolean
) {
    val analytics = LocalAnalytics.current
    val title = stringResource(
        id = if (editMode) R.string.card_edit_title_edit else R.string.card_edit_title_new
    )
    // For a new card the number starts empty rather than taking the value from CardEntry.new().
    // The other fields are seeded from the card. These remember calls have no key, so the user's
    // edits survive recomposition. If a different card is passed in later, the fields are not
    // seeded again.
    var cardNumber by remember { mutableStateOf(if (editMode) card.cardNumber else "") }
    var nameOnCard by remember { mutableStateOf(card.nameOnCard) }
    var validity by remember { mutableStateOf(card.validity) }
    var securityCode by remember { mutableStateOf(card.securityCode) }
    var itemTitle by remember { mutableStateOf(card.title) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Colors.screenBg)
    ) {
        // The delete button exists only in edit mode, because a new card has nothing stored to
        // remove.
        TopBar(
            title = title,
            textAlign = TextAlign.Start,
            startButton = TopBarButtonInfo("Back", EsIcons.arrowBack, backPress),
            endButton = if (editMode) TopBarButtonInfo("Delete", EsIcons.delete, {
                // The delete action is logged when the button is tapped, before the user confirms.
                // It is logged even if the dialog is then dismissed.
                analytics.logActionEvent(Destination.Card.route, Action.Common.Delete)
                showDeleteDialog = true
            }) else null
        )
        // The order of the modifiers matters. The first padding gives an outer margin, then the
        // rounded item background is clipped, and the second padding insets the fields inside that
        // background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .padding(DefaultDims.outerPadding)
                .clippedBackground(DefaultDims.cornerRadius, Colors.itemBg)
                .padding(DefaultDims.outerPadding)
        ) {
            // The preview card is drawn from the local state, not from card, so it updates as the
            // user types. Only the colour comes from the stored card.
            CardWidget(
                Modifier.fillMaxWidth(),
                cardNumber,
                nameOnCard,
                validity,
                itemTitle,
                colorShade = card.bgColor.colorShade()
            )
            HorizontalSpace(height = TextFieldDims.itemPadding)
            // The raw value is capped at 16 + 3 = 19 characters, and longer input is ignored.
            // CardNumberTransformation changes only how the digits are displayed, so the stored
            // text stays unformatted.
            EsInputField(
                value = cardNumber,
                onValueChange = {
                    if (it.length <= 16 + 3) cardNumber = it
                },
                label = stringResource(id = R.string.card_edit_input_card_number),
                maxLines = 1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Next
                ),
                visualTransformation = CardNumberTransformation(),
                trailingIcon = {
                    if (editMode) {
                        // Copies the raw, unformatted number in its current state, including edits
                        // that are not yet saved, then shows a toast.
                        IconButton(onClick = {
                            clipboardManager.setText(AnnotatedString(cardNumber))
                            showToast(context, R.string.card_edit_card_number_copy_toast)
                        }) {
                            Icon(painterResource(EsIcons.contentCopy.resourceId), contentDescription = "copy_card_number")
                        }
                    }
                }
            )
            HorizontalSpace(height = TextFieldDims.itemPadding)
            EsInputField(
                value = nameOnCard,
                onValueChange = {
                    nameOnCard = it
                },
                label = stringResource(id = R.string.card_edit_input_name),
                maxLines = 1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                )
            )
            HorizontalSpace(height = TextFieldDims.itemPadding)
            // The input is capped at exactly four characters, for example "1227".
            // ValidityTransformation only formats it for display. isDataValid requires all four
            // characters before Save is enabled.
            EsInputField(
                value = validity,
                onValueChange = {
                    if (it.length <= 4) validity = it
                },
                label = stringResource(id = R.string.card_edit_input_validity),
                maxLines = 1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Next
                ),
                visualTransformation = ValidityTransformation()
            )
            HorizontalSpace(height = TextFieldDims.itemPadding)
            // The security code is capped at three characters. Nothing checks it before saving, so
            // it may be empty.
            PasswordField(
                value = securityCode,
                onValueChange = {
                    if (it.length <= 3) securityCode = it
                },
                label = stringResource(id = R.string.card_edit_input_cvv),
                keyboardType = KeyboardType.NumberPassword,
                editMode = editMode
            )
            HorizontalSpace(height = TextFieldDims.itemPadding)
            EsInputField(
                value = itemTitle,
                onValueChange = {
                    itemTitle = it
                },
                label = stringResource(id = R.string.card_edit_input_title),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                maxLines = 1,
            )
            HorizontalSpace(height = TextFieldDims.itemPadding)
            // Save is enabled only while isDataValid passes for the current local values.
            EsButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = isDataValid(cardNumber, validity, nameOnCard),
                text = stringResource(id = R.string.card_edit_cta_save),
                onClick = {
                    card.title = itemTitle
                    card.cardNumber = cardNumber
                    card.validity = validity
                    card.nameOnCard = nameOnCard
                    card.securityCode = securityCode
                    card.lastUpdated = Calendar.getInstance().time
                    save(card)
                    backPress()
                }
            )
        }
        // The dialog stays in the composition only while the flag is set. Dismissing it clears the
        // flag, and confirming it deletes the card and leaves the screen.
        if (showDeleteDialog) {
            DeleteItemDialog(
                onConfirm = {
                    delete(card)
                    backPress()
                },
                onDismiss = {
                    showDeleteDialog = false
                }
            )
        }
    }
    // Reports this screen's route to analytics each time the screen is composed.
    TrackDestination(Destination.Card.route)
}

/**
 * The checks use the raw, untransformed text, and the security code and title are not checked. For
 * example, "4111111111111111" (16 characters), "1227" and "A" pass. Changing the validity to "127"
 * fails, because its length must be exactly 4. Together with the input cap, a number must be 16 to
 * 19 characters long.
 */
private fun isDataValid(cardNumber: String, validity: String, nameOnCard: String): Boolean {
    return cardNumber.isNotBlank() && cardNumber.length >= 16 &&
            validity.isNotBlank() && validity.length == 4 &&
            nameOnCard.isNotBlank()
}

/**
 * Renders the screen in edit mode with a card supplied by StubCardProvider. Save, delete and back
 * do nothing here.
 */
@Composable
fun CardScreenPreview(
    @PreviewParameter(StubCardProvider::class) card: CardEntry
) {
    CardScreen(card = card, backPress = { }, save = { }, delete = { }, editMode = true)
}
