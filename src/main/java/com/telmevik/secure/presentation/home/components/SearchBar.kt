/*
 * Draws a tappable search bar, a rounded translucent row with a search icon and hint text, meant
 * for primary-coloured surfaces; it accepts no typed input and only forwards taps to onClick. A
 * preview shows it on a primary background.
 */
package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.DefaultDims

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    hint: String,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its padding sits outside the rounded shape. Clip comes
    // before background and clickable so both the fill and the ripple follow the corners, and
    // padding comes last so the whole padded area takes taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(DefaultDims.cornerRadius))
            .background(MaterialTheme.colors.onPrimary.copy(alpha = 0.1f))
            .clickable { onClick() }
            .padding(DefaultDims.outerPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(id = EsIcons.search.resourceId),
            contentDescription = "search",
            tint = MaterialTheme.colors.onPrimary
        )
        // Keeps a fixed 12dp gap between the icon and the hint.
        Spacer(modifier = Modifier.width(12.dp))
        // At 60% alpha the hint reads as a placeholder rather than entered text.
        Text(
            text = hint,
            color = MaterialTheme.colors.onPrimary.copy(alpha = 0.6f),
            style = MaterialTheme.typography.body2
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SearchBarPreview() {
    // Padding is applied before the background, so a 12dp margin stays uncoloured around the
    // primary fill.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
            .background(MaterialTheme.colors.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchBar(
            modifier = Modifier.padding(horizontal = DefaultDims.outerPadding),
            hint = "Start your search here...",
            onClick = {}
        )
    }
}
