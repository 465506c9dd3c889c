/*
 * Shows a bottom sheet for one stored password entry. PasswordPeekBottomSheet loads the entry by
 * id through the view model and keeps it in state, then hands it to PasswordSheetContent, which
 * holds the show/hide flag. PasswordSheetContent wires callbacks into three sections: a title row
 * with a star toggle, tappable fields that copy values or open the login URL, and show/hide and
 * edit buttons. Star, copy, open-URL and visibility taps are logged to analytics before they act,
 * but edit is not. The stored password goes through decodeFromBase64 only when it is displayed or
 * copied, and while hidden it is shown as bullets.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.telmevik.secure.R
import com.telmevik.secure.common.extensions.createUrl
import com.telmevik.secure.common.extensions.decodeFromBase64
import com.telmevik.secure.common.extensions.showToast
import com.telmevik.secure.common.util.CommonUtils
import com.telmevik.secure.common.util.StubPasswordProvider
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.core.analytics.Action
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.presentation.ui.EsIcon
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.PasswordManagerTheme
import com.telmevik.secure.presentation.ui.theme.offYellow
import java.util.Calendar

@Composable
fun PasswordPeekBottomSheet(
    passwordId: Long,
    viewModel: PasswordPeekViewModel = hiltViewModel(),
    onClickEdit: () -> Unit
) {
    // Stays null until the load below finishes, so the sheet draws nothing on the first frames.
    val password = remember { mutableStateOf<PasswordEntry?>(null) }
    // Keyed on passwordId, so opening the sheet for another id restarts the load, and leaving
    // composition cancels it.
    LaunchedEffect(passwordId) {
        password.value = viewModel.getPassword(passwordId)
    }
    // If getPassword yields null, the let block never runs and the sheet stays empty.
    password.value?.let { safePassword ->
        PasswordSheetContent(
            password = safePassword,
            onEditPassword = onClickEdit,
            onStarPassword = {
                // A new object in the state, so the sheet redraws the star.
                val starred = safePassword.copy(isStarred = it, lastUpdated = Calendar.getInstance().time)
                password.value = starred
                viewModel.updatePassword(starred)
            }
        )
    }
}

@Composable
private fun PasswordSheetContent(
    modifier: Modifier = Modifier,
    password: PasswordEntry,
    onEditPassword: () -> Unit,
    onStarPassword: (Boolean) -> Unit
) {
    // Starts hidden on each fresh composition. It is kept here so both FieldsSection and
    // ActionsSection read the same flag.
    var isPasswordHidden by remember { mutableStateOf(true) }
    val manager = LocalClipboardManager.current
    val context = LocalContext.current
    val analytics = LocalAnalytics.current
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
    ) {
        // The star callback logs the action first, then passes the new checked value up to the
        // parent, which persists it.
        TitleSection(
            modifier = Modifier.padding(vertical = 12.dp),
            title = password.title,
            url = password.loginUrl,
            passwordColor = password.bgColor,
            isStarred = password.isStarred,
            toggleStar = { isStarred ->
                analytics.logActionEvent(
                    Destination.Password.route,
                    Action.Password.Star
                )
                onStarPassword.invoke(isStarred)
            }
        )
        Divider()
        // copyText takes a display name and a value. It puts the value on the clipboard and shows
        // a toast that includes the name, such as the localized word for username.
        FieldsSection(
            password = password,
            showPassword = !isPasswordHidden,
            copyText = { fieldName, text ->
                analytics.logActionEvent(
                    Destination.Password.route,
                    Action.Password.Copy
                )
                manager.setText(AnnotatedString(text))
                context.showToast(R.string.password_peek_copy_toast, fieldName)
            },
            openUrl = {
                analytics.logActionEvent(
                    Destination.Password.route,
                    Action.Password.OpenUrl
                )
                CommonUtils.openUrlInCustomTab(context, it.createUrl())
            }
        )
        // Flipping isPasswordHidden changes showPassword in FieldsSection, which restarts its
        // effect and swaps bullets for plain text.
        ActionsSection(
            modifier = Modifier.padding(16.dp),
            isPasswordHidden = isPasswordHidden,
            togglePasswordVisibility = {
                analytics.logActionEvent(
                    Destination.Password.route,
                    Action.Password.ToggleVisibility
                )
                isPasswordHidden = !isPasswordHidden
            },
            onClickEdit = onEditPassword
        )
    }
}

/**
 * The icon letter comes from title.first(), so the title must be non-empty, since first() throws
 * NoSuchElementException on an empty string.
 */
@Composable
private fun TitleSection(
    modifier: Modifier = Modifier,
    title: String,
    url: String,
    passwordColor: String,
    isStarred: Boolean,
    toggleStar: (Boolean) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The text and background colours of the icon are the light and dark shades that
        // colorShade derives from the entry's stored colour string.
        PasswordIcon(
            modifier = Modifier.padding(start = 16.dp),
            text = title.first().toString(),
            url = url,
            iconBgColor = passwordColor.colorShade().darkColor,
            textColor = passwordColor.colorShade().lightColor
        )
        // weight(1f) gives the title all the width between the icon and the star. It stays on one
        // line and ends in an ellipsis when too long.
        Text(
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            text = title,
            style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        // Only the checked state is recoloured, to a yellow star on white. The unchecked look
        // keeps the library defaults.
        OutlinedToggleButton(
            modifier = Modifier.padding(end = 16.dp),
            checked = isStarred,
            onCheckedChange = toggleStar,
            iconPadding = 6.dp,
            icon = EsIcons.star,
            colors = OutlinedToggleButtonColors.defaults().copy(
                checkedIconColor = offYellow,
                checkedBgColor = Color.White
            )
        )
    }
}

/**
 * Draws the username, password, URL and note rows. Each row can copy its value, open the URL, or
 * do nothing.
 */
@Composable
fun FieldsSection(
    password: PasswordEntry,
    showPassword: Boolean,
    copyText: (String, String) -> Unit,
    openUrl: (String) -> Unit
) {
    val context = LocalContext.current
    // Starts empty, and PasswordSheetField skips blank text, so the password row is not shown
    // until the effect below fills it in.
    var passPlaceholder by remember { mutableStateOf("") }
    // Reruns whenever visibility flips. For example, a decoded password of six characters becomes
    // a bullet string built from length 6 when hidden, or the six characters themselves when
    // shown.
    LaunchedEffect(showPassword) {
        val passText = password.password.decodeFromBase64()
        passPlaceholder = if (!showPassword) {
            CommonUtils.createBulletString(passText.length)
        } else {
            passText
        }
    }
    PasswordSheetField(
        text = password.username,
        startIcon = EsIcons.person,
        endIcon = EsIcons.contentCopy,
        onClick = { copyText(
            context.resources.getString(R.string.password_peek_field_username),
            password.username
        ) }
    )
    // The click decodes the stored value again instead of using the placeholder, so copying yields
    // the real password even while bullets are shown.
    PasswordSheetField(
        text = passPlaceholder,
        startIcon = EsIcons.password,
        endIcon = EsIcons.contentCopy,
        maxLines = 1,
        onClick = { copyText(
            context.resources.getString(R.string.password_peek_field_password),
            password.password.decodeFromBase64()
        ) }
    )
    // The raw loginUrl is passed up, and the caller turns it into a URL with createUrl before
    // opening a custom tab.
    PasswordSheetField(
        text = password.loginUrl,
        startIcon = EsIcons.language,
        endIcon = EsIcons.openInBrowser,
        maxLines = 1,
        onClick = { openUrl(password.loginUrl) }
    )
    // The note has no trailing icon and keeps the no-op default click. It wraps at most five
    // lines, and a blank note is not drawn.
    PasswordSheetField(
        text = password.note,
        startIcon = EsIcons.description,
        maxLines = 5,
        endIcon = null
    )
}

@Composable
fun ActionsSection(
    modifier: Modifier = Modifier,
    isPasswordHidden: Boolean,
    togglePasswordVisibility: () -> Unit,
    onClickEdit: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        EsOutlinedButton(
            Modifier.weight(1f),
            DefaultDims.outerPadding,
            text = if (isPasswordHidden) {
                stringResource(R.string.password_peek_btn_show)
            }  else {
                stringResource(R.string.password_peek_btn_hide)
            },
            onClick = togglePasswordVisibility
        )
        EsButton(
            Modifier.weight(1f),
            DefaultDims.outerPadding,
            text = stringResource(R.string.password_peek_cta_edit),
            onClick = onClickEdit
        )
    }
}

@Composable
private fun PasswordSheetField(
    modifier: Modifier = Modifier,
    text: String,
    startIcon: EsIcon,
    maxLines: Int = Int.MAX_VALUE,
    endIcon: EsIcon?,
    onClick: () -> Unit = {}
) {
    // A blank field returns before drawing anything, so empty optional values take no space in the
    // sheet.
    if (text.isBlank()) {
        return
    }
    // clickable comes before padding, so the whole padded row, not just the text, responds to
    // taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both icons use the field text as their content description, so accessibility services
        // read the shown value, bullets included.
        Icon(
            painter = painterResource(startIcon.resourceId),
            contentDescription = text,
            tint = Colors.iconTint
        )
        VerticalSpace(16.dp)
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            style = MaterialTheme.typography.body2
        )
        VerticalSpace(16.dp)
        // The trailing icon is drawn only when endIcon is non-null. Otherwise the text and spacer
        // end the row.
        endIcon?.run {
            Icon(
                painter = painterResource(endIcon.resourceId),
                contentDescription = text,
                tint = Colors.iconTint
            )
        }
    }
}

/**
 * Preview of the content for each entry supplied by StubPasswordProvider. It uses no view model
 * and no-op callbacks, so starring and editing do nothing.
 */
@DarkPreview
@Composable
fun PasswordSheetContentPreview(
    @PreviewParameter(StubPasswordProvider::class)
    password: PasswordEntry
) {
    PasswordManagerTheme {
        PasswordSheetContent(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            password = password,
            onEditPassword = {},
            onStarPassword = {}
        )
    }
}
