/*
 * Draws the home screen's strip of buttons for creating new items, built from a fixed file-level
 * list of four button descriptors. CreateSection lays the descriptors out as equal-width buttons
 * in one row, each drawn by CreateButton as a tinted icon on a coloured circle above a label. A
 * tap first logs an analytics action tagged with the destination's route, then hands that
 * destination to the caller's onItemClick. Navigation itself is left to the caller.
 */
package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.telmevik.secure.R
import com.telmevik.secure.common.NoteType
import com.telmevik.secure.common.util.ColorStore
import com.telmevik.secure.core.analytics.Action
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.LocalAnalytics
import com.telmevik.secure.presentation.common.clippedBackground
import com.telmevik.secure.presentation.ui.EsIcon
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.PasswordManagerTheme

/**
 * List order is the left-to-right order on screen. Every destination carries -1L as its id, and
 * the two Note entries differ only in their NoteType value. Only the darkColor of each looked-up
 * shade is used below.
 */
private val createButtonItems = listOf(
    CreateItemButton(
        title = R.string.create_item_password,
        destination = Destination.Password(-1L),
        icon = EsIcons.password,
        colors = ColorStore.getColorShade("red50")
    ),
    CreateItemButton(
        title = R.string.create_item_card,
        destination = Destination.Card(-1L),
        icon = EsIcons.creditCard,
        colors = ColorStore.getColorShade("orange50")
    ),
    CreateItemButton(
        title = R.string.create_item_note,
        destination = Destination.Note(-1L, NoteType.NOTE.value),
        icon = EsIcons.note,
        colors = ColorStore.getColorShade("teal50")
    ),
    CreateItemButton(
        title = R.string.create_item_list,
        destination = Destination.Note(-1L, NoteType.LIST.value),
        icon = EsIcons.listAlt,
        colors = ColorStore.getColorShade("lightGreen50")
    )
)

@Composable
fun CreateSection(
    modifier: Modifier = Modifier,
    onItemClick: (Destination) -> Unit
) {
    // Read once per composition and captured by every button's click lambda, so each button logs
    // through the same analytics instance.
    val analytics = LocalAnalytics.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary)
            .padding(horizontal = DefaultDims.outerPadding)
    ) {
        Text(
            text = stringResource(R.string.create_title),
            modifier = Modifier.padding(bottom = DefaultDims.outerPadding),
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )

        // spacedBy puts a gap of outerPadding between the buttons, and each button takes
        // weight(1f). With four entries, each gets a quarter of the width left after the three
        // gaps, so adding entries narrows every button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(DefaultDims.outerPadding),
            verticalAlignment = Alignment.Top
        ) {
            // Logging runs before onItemClick, so the event is recorded even if the callback
            // navigates away.
            createButtonItems.forEach { button ->
                CreateButton(
                    title = stringResource(id = button.title),
                    icon = button.icon,
                    iconBgColor = button.colors.darkColor,
                    modifier = Modifier.weight(1f),
                    onClick = {
                        analytics.logActionEvent(button.destination.route, Action.Common.New)
                        onItemClick(button.destination)
                    }
                )
            }
        }
    }
}

/**
 * The caller's modifier carries the row weight, so fillMaxWidth below fills only this button's
 * weighted slot, not the whole row.
 */
@Composable
private fun CreateButton(
    modifier: Modifier = Modifier,
    title: String,
    icon: EsIcon,
    iconBgColor: Color,
    onClick: () -> Unit
) {
    // The click handler goes into clippedBackground together with the corner radius and onPrimary
    // at 10% alpha. Because padding comes after it in the chain, the vertical padding sits inside
    // that background rather than outside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clippedBackground(
                DefaultDims.cornerRadius,
                MaterialTheme.colors.onPrimary.copy(alpha = 0.1f),
                onClick
            )
            .padding(vertical = DefaultDims.outerPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // RoundedCornerShape(50) is a 50% corner, which makes the 35dp square a circle. Clipping
        // before background keeps the colour circular, and the 8dp padding leaves a 19dp icon. The
        // label doubles as the content description.
        Image(
            painter = painterResource(icon.resourceId),
            contentDescription = title,
            modifier = Modifier
                .size(35.dp)
                .clip(RoundedCornerShape(50))
                .background(iconBgColor)
                .padding(8.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = title,
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.caption
        )
    }
}

@Preview
@Composable
fun CreateSectionPreview() {
    // Wrapping in the theme lets the MaterialTheme colours and typography used above resolve, and
    // the no-op callback makes taps do nothing beyond logging.
    PasswordManagerTheme {
        CreateSection(onItemClick = {})
    }
}
