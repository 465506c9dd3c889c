/*
 * Shows a form for creating or editing one stored password entry, fed by a view model's UI state.
 * PasswordRoute turns the Loading, New or Edit state into an entry plus an edit flag, and draws
 * the form only once an entry exists. PasswordScreen copies the entry's fields into remembered
 * local state and recomputes password strength whenever the password text changes. On save, it
 * writes the fields back into that same entry object, re-encoding the password to Base64 and
 * stamping the time, then passes it to save and navigates back. Deleting goes through a
 * confirmation dialog, and two previews render the new and edit modes.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.hilt.navigation.compose.hiltViewModel
import com.telmevik.secure.R
import com.telmevik.secure.common.extensions.decodeFromBase64
import com.telmevik.secure.common.extensions.encodeToBase64
import com.telmevik.secure.common.util.StubPasswordProvider
import com.telmevik.secure.core.analytics.Action
import com.telmevik.secure.core.analytics.TrackDestination
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.domain.use_case.PasswordStrength
import com.telmevik.secure.presentation.SystemUiState
import com.telmevik.secure.presentation.common.DeleteItemDialog
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.common.TopBar
import com.telmevik.secure.presentation.common.applyIf
import com.telmevik.secure.presentation.common.clippedBackground
import com.telmevik.secure.presentation.common.horizontalSpace
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.PasswordManagerTheme
import com.telmevik.secure.presentation.ui.theme.TextFieldDims
import java.util.Calendar

@Composable
fun PasswordRoute(
    modifier: Modifier = Modifier,
    backPress: () -> Unit,
    updateSystemUiState: (SystemUiState) -> Unit,
    viewModel: PasswordViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    // Edit mode uses the loaded entry, New uses a fresh empty entry, and Loading yields a null
    // entry, so nothing but the effect below is composed until loading finishes.
    val (password, editMode) = when (val current = state) {
        is PasswordUiState.Edit -> current.password to true
        PasswordUiState.New -> PasswordEntry.emptyPassword() to false
        PasswordUiState.Loading -> null to false
    }
    if (password != null) {
        PasswordScreen(
            modifier = modifier,
            password = password,
            editMode = editMode,
            backPress = backPress,
            delete = viewModel::deletePassword,
            save = viewModel::savePassword,
            checkPasswordStrength = viewModel::checkPasswordStrength
        )
    }
    // The constant key makes this run once each time the route enters composition, resetting the
    // system UI to a default SystemUiState.
    LaunchedEffect("init") {
        updateSystemUiState(SystemUiState())
    }
}

@Composable
fun PasswordScreen(
    modifier: Modifier = Modifier,
    password: PasswordEntry,
    backPress: () -> Unit,
    editMode: Boolean,
    save: (PasswordEntry) -> Unit,
    delete: (PasswordEntry) -> Unit,
    checkPasswordStrength: (String) -> PasswordStrength
) {
    val newTitle = stringResource(R.string.password_edit_title_new)
    // In edit mode the header starts as the entry's title, otherwise as the localized new-entry
    // title. The title field's handler keeps the header in step while typing.
    var pageTitle by remember {
        mutableStateOf(
            if (editMode) {
                password.title
            } else {
                newTitle
            }
        )
    }
    // These remember calls take no keys, so each field is seeded from the entry only on first
    // composition. A later change to the password parameter does not reset what the user has
    // typed.
    var title by remember { mutableStateOf(password.title) }
    var userName by remember { mutableStateOf(password.username) }
    // The entry stores its password Base64-encoded, so it is decoded for display here and encoded
    // again in the save handler.
    var passwordText by remember { mutableStateOf(password.password.decodeFromBase64()) }
    var loginUrl by remember { mutableStateOf(password.loginUrl) }
    var note by remember { mutableStateOf(password.note) }
    var passwordStrength by remember { mutableStateOf<PasswordStrength?>(null) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val analytics = LocalAnalytics.current
    val context = LocalContext.current

    // Keyed on the text, so this reruns after every edit. Blank input, such as an empty or
    // all-space string, gives null, and null hides the strength row.
    LaunchedEffect(passwordText) {
        passwordStrength =
            if (passwordText.isNotBlank()) checkPasswordStrength(passwordText) else null
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Colors.screenBg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopBar(
            title = pageTitle,
            textAlign = TextAlign.Start,
            startButton = TopBarButtonInfo(
                contentDescription = "Back",
                icon = EsIcons.arrowBack,
                onClick = backPress
            ),
            endButton = if (editMode) {
                // The delete button appears only in edit mode. Clicking it logs the action and
                // opens the dialog, and nothing is deleted until the dialog is confirmed.
                TopBarButtonInfo(
                    contentDescription = "Delete",
                    icon = EsIcons.delete,
                    onClick = {
                        analytics.logActionEvent(destination = Destination.Password.route, action = Action.Common.Delete)
                        showDeleteDialog = true
                    }
                )
            } else {
                null
            }
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(DefaultDims.outerPadding)
                .clippedBackground(DefaultDims.cornerRadius, Colors.itemBg),
            contentPadding = PaddingValues(DefaultDims.outerPadding)
        ) {
            // The focus requester is attached only in new mode, matching the requestFocus call at
            // the end, which also runs only in new mode. Compose throws if focus is requested on a
            // requester attached to no node, so both conditions must change together.
            inputField(
                modifier = Modifier.applyIf(!editMode) { focusRequester(focusRequester) },
                value = title,
                onValueChange = { value ->
                    title = value
                    pageTitle = value
                },
                label = context.resources.getString(R.string.password_edit_password_title),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next
                ),
            )
            horizontalSpace(TextFieldDims.itemPadding)
            // The email keyboard type and the Next action move the user on to the following field.
            inputField(
                value = userName,
                onValueChange = { value -> userName = value },
                label = context.resources.getString(R.string.password_edit_username),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
            )
            horizontalSpace(TextFieldDims.itemPadding)
            item {
                PasswordField(
                    value = passwordText,
                    editMode = editMode,
                    onValueChange = { value -> passwordText = value },
                    label = stringResource(R.string.password_edit_password)
                )
            }
            horizontalSpace(TextFieldDims.itemPadding)
            // The strength item and its trailing spacer are added together, so no extra gap
            // appears while the strength is null.
            passwordStrength?.let {
                item {
                    PasswordStrengthContainer(modifier = Modifier.fillMaxWidth(), strength = it)
                }
                horizontalSpace(TextFieldDims.itemPadding)
            }
            inputField(
                value = loginUrl,
                onValueChange = { value -> loginUrl = value },
                label = context.resources.getString(R.string.password_edit_login_url),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Uri,
                    imeAction = ImeAction.Next
                ),
            )
            horizontalSpace(TextFieldDims.itemPadding)
            // The unlimited maxLines lets a long note wrap and grow, and the intrinsic minimum
            // height sizes the field to its content.
            inputField(
                modifier = Modifier.height(IntrinsicSize.Min),
                value = note,
                onValueChange = { value -> note = value },
                label = context.resources.getString(R.string.password_edit_note),
                maxLines = Int.MAX_VALUE,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences
                ),
            )
            horizontalSpace(TextFieldDims.itemPadding)
            item {
                // The current values of every field are passed alongside the click handler.
                saveButton(
                    title = title,
                    userName = userName,
                    password = passwordText,
                    onSaveClick = {
                        password.apply {
                            this.password = passwordText.encodeToBase64()
                            this.title = title
                            this.loginUrl = loginUrl
                            this.username = userName
                            this.note = note
                            this.lastUpdated = Calendar.getInstance().time
                        }
                        save(password)
                        backPress()
                    },
                    loginUrl = loginUrl,
                    note = note
                )
            }
        }
        // Confirming deletes the original entry and navigates back, while dismissing only hides
        // the dialog again.
        if (showDeleteDialog) {
            DeleteItemDialog(
                onConfirm = {
                    delete(password)
                    backPress()
                },
                onDismiss = {
                    showDeleteDialog = false
                }
            )
        }
    }
    // The effect is placed after the Column, so the title field and its focus modifier are already
    // composed when focus is requested. This matters because the LazyColumn item must be laid out
    // for the request to land.
    LaunchedEffect("focus") {
        if (!editMode) {
            focusRequester.requestFocus()
        }
    }
    TrackDestination(destination = Destination.Password.route)
}

@Composable
@Preview()
fun PasswordScreenPreview_New() {
    PasswordManagerTheme {
        PasswordScreen(
            password = PasswordEntry.emptyPassword(),
            backPress = { },
            editMode = false,
            save = {},
            delete = {},
            checkPasswordStrength = { PasswordStrength.Strong }
        )
    }
}

@Composable
@Preview
fun PasswordScreenPreview_Edit(
    @PreviewParameter(StubPasswordProvider::class)
    entry: PasswordEntry
) {
    PasswordManagerTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            PasswordScreen(
                password = entry,
                backPress = { },
                editMode = true,
                save = {},
                delete = {},
                checkPasswordStrength = { PasswordStrength.Strong }
            )
        }
    }
}
