/*
 * Builds Compose settings rows: a toggle row with a trailing Switch and a plain clickable row.
 * Both share a tinted leading icon and a title/description column that takes the leftover width.
 * No state is kept here. The caller passes checked and gets the new value through onCheckedChange,
 * so the caller must update its own state for the switch to move.
 */
package com.telmevik.secure.presentation.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telmevik.secure.presentation.common.VerticalSpace
import com.telmevik.secure.presentation.ui.EsIcon
import com.telmevik.secure.presentation.ui.theme.DefaultDims

@Composable
fun EsTogglePreference(
    title: String,
    description: String,
    icon: EsIcon,
    checked: Boolean,
    onCheckedChange : (Boolean) -> Unit
) {
    // The whole row is clickable and sends the inverse of checked, so a tap anywhere gives the
    // same result as tapping the Switch. For example, checked=false produces
    // onCheckedChange(true).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) }
            .padding(
                horizontal = DefaultDims.outerPadding,
                vertical = DefaultDims.innerPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title doubles as the icon's content description, so screen readers announce the
        // setting's name.
        EsPreferenceIcon(icon = icon, description = title)
        VerticalSpace(width = DefaultDims.outerPadding)
        // weight(1f) lets the text column fill only the width left after the icon, spacers and
        // Switch. Long text therefore wraps instead of pushing the Switch off the row.
        TitleAndDescription(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            title = title,
            description = description
        )
        VerticalSpace(width = DefaultDims.innerPadding)
        // The Switch forwards its own new value directly to the caller's callback, which is the
        // same value the row click computes.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange ,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary,
                checkedTrackColor = MaterialTheme.colors.primary
            )
        )
    }
}

@Composable
fun EsPreference(
    title: String,
    description: String,
    icon: EsIcon,
    onClick: () -> Unit
) {
    // This row uses outerPadding on all sides, while the toggle row uses innerPadding vertically,
    // so plain rows sit slightly taller.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(all = DefaultDims.outerPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        EsPreferenceIcon(icon = icon, description = title)

        VerticalSpace(width = DefaultDims.outerPadding)
        TitleAndDescription(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            title = title,
            description = description
        )
        VerticalSpace(width = DefaultDims.innerPadding)
    }
}

@Composable
private fun TitleAndDescription(modifier: Modifier, title: String, description: String) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is capped at one line, but the description has no cap and may wrap.
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2
        )
        Text(
            text = description,
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
private fun EsPreferenceIcon(icon: EsIcon, description: String) {
    // The icon uses the same 0.7 alpha as the description text, so both read as secondary to the
    // title.
    Icon(
        painter = painterResource(id = icon.resourceId),
        contentDescription = description,
        modifier = Modifier.padding(horizontal = 4.dp),
        tint = MaterialTheme.colors.onSurface.copy(alpha = 0.7f)
    )
}
