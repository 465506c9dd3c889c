/*
 * Draws a full-width top bar of fixed height: a title with optional start and end icon buttons,
 * colored from a TopBarColors set. TopBar places each button with TopBarButton, which wraps the
 * IconButton in a Box and then calls the button info's contentOnClick with that Box's scope, so
 * extra content can be laid out beside the icon. Two previews render a start-aligned and a
 * centered layout.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmevik.secure.presentation.ui.theme.PasswordManagerTheme
import com.telmevik.secure.presentation.ui.theme.TopBarDims

/**
 * Only title is required; each button shows only when its info is non-null, and all icons share
 * colors.iconTint.
 */
@Composable
fun TopBar(
    modifier : Modifier = Modifier,
    title : String,
    textAlign : TextAlign = TextAlign.Center,
    colors : TopBarColors = TopBarColors.default(),
    startButton : TopBarButtonInfo? = null,
    endButton : TopBarButtonInfo? = null
) {
    // The caller's modifier comes first, so a size it sets (as the previews' height of 100.dp)
    // constrains the TopBarDims height applied after it.
    Box(
        modifier = modifier
        .fillMaxWidth()
        .height(height = TopBarDims.height)
        .background(colors.containerColor)
    ) {
        if (startButton != null) {
            TopBarButton(Modifier.align(Alignment.CenterStart), startButton, colors.iconTint)
        }

        // The text spans the whole width and textAlign decides where the title sits within it;
        // with Center it stays centered whatever buttons are present.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                // Leave room for the start button when the title isn't centered
                .applyIf(textAlign != TextAlign.Center && startButton != null) { padding(start = 60.dp) },
            text = title,
            color = colors.contentColor,
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Black),
            textAlign = textAlign
        )

        if (endButton != null) {
            TopBarButton(Modifier.align(Alignment.CenterEnd), endButton, colors.iconTint)
        }
    }
}

/**
 * Drawn inside a Box so the button info's contentOnClick gets a BoxScope and can align what it
 * adds relative to this button, not the whole bar.
 */
@Composable fun TopBarButton(
    modifier : Modifier = Modifier,
    buttonInfo : TopBarButtonInfo,
    tint : Color
) {
    Box(
        modifier = modifier,
        content = {
            IconButton(
                onClick = buttonInfo.onClick,
                content = {
                    Icon(
                        painter = painterResource(buttonInfo.icon.resourceId),
                        contentDescription = buttonInfo.contentDescription,
                        tint = tint
                    )
                }
            )

            buttonInfo.contentOnClick(this@Box)
        }
    )
}



/**
 * Start-aligned title with only a start button, which triggers the 60.dp padding.
 */
@LargeScreenPreviews
@Composable fun LeftTopBarPreview() {
    PasswordManagerTheme {
        TopBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
            title = "Title",
            textAlign = TextAlign.Start,
            startButton = TopBarButtons.LeftArrow(onClick = {})
        )
    }
}

/**
 * Centered title with both buttons, so no padding is added.
 */
@LargeScreenPreviews
@Composable fun CenterTopBarPreview() {
    PasswordManagerTheme {
        TopBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
            title = "Title",
            textAlign = TextAlign.Center,
            startButton = TopBarButtons.LeftArrow(onClick = {}),
            endButton = TopBarButtons.ThreeDotsMenu(onClick = {}, showOnThisClick = true)
        )
    }
}
