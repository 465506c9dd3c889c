/*
 * Draws one password entry as a clickable row. It shows an icon coloured from the entry's
 * background colour, then the title and the username, each cut to one line with an ellipsis.
 * Because clickable comes before padding, the padded area is part of the click target too.
 */
package com.telmevik.secure.presentation.password

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.presentation.common.PasswordIcon
import com.telmevik.secure.presentation.common.VerticalSpace
import com.telmevik.secure.presentation.ui.theme.DefaultDims

/**
 * One password row: its icon, then the title over the username.
 */
@Composable
fun PasswordItem(
    entry: PasswordEntry,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // One shade supplies both icon colours, dark for the letter and light for the background, so
    // the two stay matched.
    val shade = entry.bgColor.colorShade()
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(DefaultDims.outerPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The letter is the title's first character in upper case. An empty title gives an empty
        // string, since take(1) does not throw.
        PasswordIcon(
            text = entry.title.take(1).uppercase(),
            url = entry.loginUrl,
            textColor = shade.darkColor,
            iconBgColor = shade.lightColor
        )
        VerticalSpace(DefaultDims.outerPadding)
        // weight(1f) gives the texts whatever width remains after the icon and spacer, so long
        // text is ellipsized instead of widening the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = entry.title,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Alpha 0.7 sets this secondary line apart from the title while keeping the onSurface
            // hue.
            Text(
                text = entry.username,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.body2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
