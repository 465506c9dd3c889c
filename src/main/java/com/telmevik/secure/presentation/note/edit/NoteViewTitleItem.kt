package com.telmevik.secure.presentation.note.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.telmevik.secure.presentation.common.HorizontalSpace

/**
 * ## NoteViewTitleItem
 *
 * A composable title item of the note view list.
 *
 * @param [title] the note title textField value.
 * @param [lastUpdated] the last update time shown below the title.
 * @param [focusRequester] the [FocusRequester] for requesting/clearing focuses.
 * @param [focusManager] the [FocusManager] for handling focuses.
 * @param [onTitleChanged] the change handler callback for handling note title changes.
 *
 */
@Composable
internal fun LazyItemScope.NoteViewTitleItem(
    title: String,
    lastUpdated: String,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onTitleChanged: (String) -> Unit
) {
    HorizontalSpace(height = 12.dp)
    // Attaching focusRequester lets the caller move focus onto the title field from outside this
    // item.
    val modifier  = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .focusRequester(focusRequester)
    // Pressing done on the title moves focus to the next focusable element below it instead of
    // clearing focus.
    TitleTextField(
        title = title,
        modifier = modifier,
        onTitleChanged = onTitleChanged,
        onImeAction = {
            focusManager.moveFocus(FocusDirection.Down)
        }
    )
    // Shown directly under the title field, outside the padded modifier.
    LastUpdatedAt(text = lastUpdated)
}
