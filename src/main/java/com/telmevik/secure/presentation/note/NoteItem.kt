/*
 * Draws one note as a tappable rounded card for a notes list. The card shows the title, an
 * optional body preview and a bottom bar with the short timestamp plus lock and pin badges. A
 * single colour shade, looked up from the note's background colour, tints both the card and the
 * badges, so they always match. Callers choose how many lines the title and body may take, and the
 * two previews use stub providers to render a text note and a list note.
 */
package com.telmevik.secure.presentation.note

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.telmevik.secure.R
import com.telmevik.secure.common.extensions.noteTimestampShort
import com.telmevik.secure.common.util.ColorShade
import com.telmevik.secure.common.util.ColorStore
import com.telmevik.secure.common.util.StubListProvider
import com.telmevik.secure.common.util.StubNoteProvider
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.Timestamp
import com.telmevik.secure.presentation.common.VerticalSpace
import com.telmevik.secure.presentation.common.clippedBackground
import com.telmevik.secure.presentation.common.displayableList
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.DefaultDims

/**
 * The caller decides the line limits, and onClick is attached to the card's background rather than
 * to any single child, so taps anywhere on the card fire it.
 */
@Composable
fun NoteItem(
    note: NotesEntry,
    modifier: Modifier = Modifier,
    titleMaxLines: Int,
    bodyMaxLines: Int,
    onClick: () -> Unit,
) {
    // The shade is resolved once here and passed down to TimestampBar, so the badges reuse the
    // card's light colour as their icon tint.
    val colorShade = ColorStore.getColorShade(note.bgColor)
    // Padding comes after clippedBackground, so the rounded background and the click area include
    // the 12dp inset around the content.
    Column(
        modifier = modifier
            .clippedBackground(
                radius = DefaultDims.cornerRadius,
                bgColor = colorShade.lightColor,
                onClick = onClick,
            ).padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A blank title falls back to a string resource and is cut with an ellipsis after
        // titleMaxLines.
        Text(
            text = note.title.ifEmpty { stringResource(R.string.item_empty_title) },
            color = MaterialTheme.colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = titleMaxLines,
            style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
        )
        // For secured notes the preview text and the spacer above it are left out entirely, and
        // only the lock badge in TimestampBar marks the note.
        if (!note.isSecured) {
            HorizontalSpace(8.dp)
            Text(
                text =
                    if (note.isNote()) {
                        note.body.ifEmpty {
                            stringResource(
                                R.string.item_empty_body,
                            )
                        }
                    } else {
                        displayableList(note.listItems)
                    },
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.8f),
                overflow = TextOverflow.Ellipsis,
                maxLines = bodyMaxLines,
                style = MaterialTheme.typography.body2,
            )
        }
        HorizontalSpace(8.dp)
        TimestampBar(
            timestamp = note.lastUpdated.noteTimestampShort(),
            isPinned = note.isPinned,
            isLocked = note.isSecured,
            shade = colorShade,
        )
    }
}

/**
 * Puts the timestamp text on the left and the badge row on the right, and takes the shade so the
 * badges can use its medium and light colours.
 */
@Composable
private fun TimestampBar(
    modifier: Modifier = Modifier,
    timestamp: String,
    isPinned: Boolean,
    isLocked: Boolean,
    shade: ColorShade,
) {
    // SpaceBetween pushes the timestamp to the start edge and the badge row to the end edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        Timestamp(
            text = timestamp,
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The lock badge comes before the pin badge when both are shown.
            if (isLocked) {
                EsRoundedIcon(
                    icon = EsIcons.lock,
                    containerColor = shade.mediumColor,
                    iconColor = shade.lightColor,
                )
            }
            if (isPinned) {
                VerticalSpace(4.dp)
                EsRoundedIcon(
                    icon = EsIcons.pushPin,
                    containerColor = shade.mediumColor,
                    iconColor = shade.lightColor,
                )
            }
        }
    }
}

/**
 * Renders a text note from StubNoteProvider with a one-line title and up to eight body lines.
 */
@Composable
@Preview
fun NoteItemPreview_Note(
    @PreviewParameter(StubNoteProvider::class) note: NotesEntry,
) {
    NoteItem(
        note = note,
        titleMaxLines = 1,
        bodyMaxLines = 8,
        onClick = {},
    )
}

/**
 * Same limits as the note preview, but it exercises the displayableList branch with list entries
 * from StubListProvider.
 */
@Composable
@Preview
fun NoteItemPreview_List(
    @PreviewParameter(StubListProvider::class) note: NotesEntry,
) {
    NoteItem(
        note = note,
        titleMaxLines = 1,
        bodyMaxLines = 8,
        onClick = {},
    )
}
