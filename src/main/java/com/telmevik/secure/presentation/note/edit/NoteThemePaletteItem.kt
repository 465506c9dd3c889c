package com.telmevik.secure.presentation.note.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telmevik.secure.common.util.colorShade
import com.telmevik.secure.presentation.ui.EsIcons

/**
 * ## NoteThemePaletteItem
 *
 * A composable color swatch of the note theme palette list.
 *
 * @param [noteColor] the currently selected note color.
 * @param [items] the palette colors.
 * @param [index] the position of this swatch in [items].
 * @param [onNoteColorChanged] the click handler callback for changing the note background color.
 *
 */
@Composable
internal fun LazyItemScope.NoteThemePaletteItem(
    noteColor: String,
    items: List<String>,
    index: Int,
    onNoteColorChanged: (String) -> Unit
) {
    // index must be within the bounds of items, otherwise this lookup throws
    // IndexOutOfBoundsException.
    val color = items[index]
    // The fill uses the light shade of this color, while the border and check mark use the medium
    // shade.
    val shade = color.colorShade()
    // The selected color gets a thicker border and a check mark.
    val modifierBackground = Modifier
        .size(45.dp)
        .border(
            width = if (color != noteColor) 1.dp else 2.dp,
            color = shade.mediumColor,
            shape = RoundedCornerShape(50)
        )
        .clip(RoundedCornerShape(50))
        .clickable {
            // Reports this swatch's own color even when it is already the selected one.
            onNoteColorChanged(color)
        }
        .background(color = shade.lightColor)

    // Selection is an exact string match against noteColor, so two differently written strings for
    // the same color do not count as selected.
    Box(modifier = modifierBackground, contentAlignment = Alignment.Center) {
        if (color == noteColor) {
            Icon(
                painter = painterResource(id = EsIcons.done.resourceId),
                contentDescription = "checked",
                tint = shade.mediumColor
            )
        }
    }
}
