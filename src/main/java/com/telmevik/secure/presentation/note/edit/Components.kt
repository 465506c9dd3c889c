/*
 * Compose UI for editing a note, either as a free-text body (NoteView) or as a checklist
 * (ListView), plus the option bar with pin, lock and colour controls (NoteOptions). None of these
 * composables keeps the note's data: title, body, items, colour and the expanded flag come in as
 * parameters, and every edit goes back out through a callback with a new value. For a list, each
 * edit copies the incoming list, changes the copy and passes it to onItemsChanged. NoteTextField
 * is the one text input under the title, body and list rows, so keyboard, placeholder and
 * strike-through behaviour is the same everywhere.
 */
package com.telmevik.secure.presentation.note.edit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.telmevik.secure.R
import com.telmevik.secure.common.util.ColorStore
import com.telmevik.secure.data.entity.EditableListItem
import com.telmevik.secure.presentation.common.OutlinedToggleButton
import com.telmevik.secure.presentation.common.Timestamp
import com.telmevik.secure.presentation.common.TopBarButton
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.common.VerticalSpace
import com.telmevik.secure.presentation.ui.EsIcons

/**
 * Renders the title, the timestamp, one row per item and a tappable blank area at the bottom, all
 * in a LazyColumn. The caller owns the list; the nested helpers below never mutate items in place.
 */
@Composable
fun ListView(
    modifier: Modifier = Modifier,
    title: String,
    lastUpdated: String,
    onTitleChanged: (String) -> Unit,
    items: List<EditableListItem>,
    onItemsChanged: (List<EditableListItem>) -> Unit,
    checkBoxBg: Color,
    focusRequester: FocusRequester,
    focusManager: FocusManager
) {
    // Appends one EditableListItem.emptyItem() to a copy of the list, so three items become four.
    fun addItem(
        items: List<EditableListItem>,
        onItemsChanged: (List<EditableListItem>) -> Unit
    ) {
        // A copy is needed because items is a read-only List that belongs to the caller.
        val currentList = items.toMutableList()
        currentList.add(EditableListItem.emptyItem())
        onItemsChanged(currentList)
    }

    // The last remaining item is never removed.
    fun deleteItem(
        items: List<EditableListItem>,
        onItemsChanged: (List<EditableListItem>) -> Unit,
        index: Int
    ) {
        // With one item left the call is ignored and onItemsChanged is not invoked. With two
        // items, deleting index 0 leaves a one-item list.
        if (items.size > 1) {
            val currentList = items.toMutableList()
            currentList.removeAt(index)
            onItemsChanged(currentList)
        }
    }

    // Replaces the element at index in a copy, keeping the list length unchanged; index must lie
    // within items.
    fun changeItem(
        items: List<EditableListItem>,
        onItemsChanged: (List<EditableListItem>) -> Unit,
        item: EditableListItem,
        index: Int
    ) {
        val currentList = items.toMutableList()
        currentList[index] = item
        onItemsChanged(currentList)
    }

    // The title block is always the first entry, so the item rows start at position one of the
    // column.
    LazyColumn(modifier = modifier) {
        item {
            Column {
                // Pressing Next on the title moves focus down, which with items present lands on
                // the first row's text field.
                TitleTextField(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .focusRequester(focusRequester),
                    title = title,
                    onTitleChanged = onTitleChanged,
                    onImeAction = {
                        focusManager.moveFocus(FocusDirection.Down)
                    },
                )
                LastUpdatedAt(lastUpdated)
            }
        }
        // Each row's callbacks capture items and index from this composition, so every edit is
        // computed against the list as it was when the row was drawn.
        items.forEachIndexed { index, listItem ->
            item {
                ListItemRow(
                    modifier = Modifier.fillMaxWidth(),
                    item = listItem,
                    checkBoxBg = checkBoxBg,
                    onItemChanged = { changeItem(items, onItemsChanged, it, index) },
                    onDelete = { deleteItem(items, onItemsChanged, index) },
                    moveToNext = {
                        if (index == items.lastIndex) {
                            // Next on the last row first adds an empty item and then moves focus
                            // down. For example, with three items, Next on index 2 sends a
                            // four-item list.
                            addItem(items, onItemsChanged)
                        }
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                )
            }
        }
        // The bottom spacer is a tap target: tapping the empty strip below the rows appends a new
        // empty item, the same as addItem elsewhere.
        item {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        addItem(items, onItemsChanged)
                    }
                    .padding(vertical = 20.dp)
            )
        }
    }
}

/**
 * Same title and timestamp header as ListView, followed by a single multi-line body field instead
 * of item rows.
 */
@Composable
fun NoteView(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    lastUpdated: String,
    onTitleChanged: (String) -> Unit,
    onBodyChanged: (String) -> Unit,
    focusRequester: FocusRequester,
    focusManager: FocusManager
) {
    LazyColumn(modifier = modifier) {
        item {
            Column {
                TitleTextField(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .focusRequester(focusRequester),
                    title = title,
                    onTitleChanged = onTitleChanged,
                    onImeAction = {
                        focusManager.moveFocus(FocusDirection.Down)
                    },
                )
                LastUpdatedAt(lastUpdated)
            }
        }
        item {
            // The body uses ImeAction.Done with an empty handler, so the Done key runs no extra
            // action here, unlike the title's Next.
            NoteTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                value = body,
                onValueChanged = onBodyChanged,
                placeholder = stringResource(R.string.note_edit_content_placeholder),
                imeAction = ImeAction.Done,
                textStyle = MaterialTheme.typography.body1.copy(
                    color = MaterialTheme.colors.onSurface
                ),
                onImeAction = {},
            )
        }
    }
}
 
/**
 * One checklist row: a checkbox, the item text and, while the text has focus, a delete icon. Every
 * change is reported as a copy of item with one field changed.
 */
@Composable
fun ListItemRow(
    modifier: Modifier = Modifier,
    item: EditableListItem,
    checkBoxBg: Color,
    onItemChanged: (EditableListItem) -> Unit,
    onDelete: () -> Unit,
    moveToNext: () -> Unit
) {
    // Local UI state only, not part of the item; it follows the text field's focus through
    // onFocusChanged.
    var showDelete by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Toggling sends item.copy(isChecked = it), leaving body unchanged; checkBoxBg colours
        // only the checked state.
        Checkbox(
            checked = item.isChecked,
            onCheckedChange = {
                onItemChanged(item.copy(isChecked = it))
            },
            modifier = Modifier
                .size(23.dp)
                .padding(start = 4.dp),
            colors = CheckboxDefaults.colors(checkedColor = checkBoxBg)
        )
        VerticalSpace(12.dp)
        // A checked item disables its text field, which NoteTextField then draws struck through
        // and not editable.
        NoteTextField(
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { showDelete = it.isFocused },
            value = item.body,
            onValueChanged = { onItemChanged(item.copy(body = it)) },
            placeholder = "",
            imeAction = ImeAction.Next,
            textStyle = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface
            ),
            onImeAction = moveToNext,
            enabled = !item.isChecked
        )
        // The icon appears only while this row's text field is focused, so only the row being
        // edited offers deletion.
        if (showDelete) {
            Image(
                painter = painterResource(EsIcons.close.resourceId),
                contentDescription = "delete",
                modifier = Modifier.clickable {
                    onDelete()
                },
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface.copy(alpha = 0.7f))
            )
        }
    }
}

/**
 * Shared multi-line text input with sentence capitalisation; the imeAction parameter picks which
 * action key the keyboard shows.
 */
@Composable
fun NoteTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    placeholder: String,
    imeAction: ImeAction,
    textStyle: TextStyle,
    onImeAction: () -> Unit,
    enabled: Boolean = true
) {
    // Both Done and Next go to the same onImeAction, so the same handler runs whichever of the two
    // keys imeAction selects.
    val keyboardActions = KeyboardActions(
        onDone = { onImeAction() },
        onNext = { onImeAction() }
    )
    val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, imeAction = imeAction)
    // OffsetMapping.Identity fits the disabled transformation because it only adds a line-through
    // span and keeps every character, so each cursor offset maps to itself.
    BasicTextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        singleLine = false,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation =
            if (enabled) VisualTransformation.None
            else VisualTransformation { text ->
                // Disabled text is shown struck through.
                TransformedText(
                    AnnotatedString(
                        text.text,
                        spanStyle = SpanStyle(textDecoration = TextDecoration.LineThrough)
                    ),
                    OffsetMapping.Identity
                )
            },
        decorationBox = { innerTextField ->
            if (value.isEmpty()) {
                // The placeholder is drawn only while value is empty, and the real inner field is
                // drawn after it in the decoration box.
                Text(
                    text = placeholder,
                    style = textStyle
                )
            }
            innerTextField()
        }
    )
}

/**
 * Title input in the h5 style with ImeAction.Next; onImeAction defaults to doing nothing when the
 * caller passes none.
 */
@Composable
fun TitleTextField(
    modifier: Modifier,
    title: String,
    onTitleChanged: (String) -> Unit,
    onImeAction: () -> Unit = {}
) {
    NoteTextField(
        modifier = modifier,
        value = title,
        onValueChanged = onTitleChanged,
        placeholder = stringResource(R.string.note_edit_title_placeholder),
        imeAction = ImeAction.Next,
        textStyle = MaterialTheme.typography.h5.copy(
            color = MaterialTheme.colors.onSurface
        ),
        onImeAction = onImeAction
    )
}

/**
 * Shows the lastUpdated string as given, with fixed padding; it does no formatting of its own.
 */
@Composable
fun LastUpdatedAt(text: String) {
    Timestamp(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        text = text
    )
}

/**
 * Option bar: pin and lock toggles on the left and a button on the right that opens or closes the
 * colour palette. The expanded state is held by the caller.
 */
@Composable
fun NoteOptions(
    modifier: Modifier = Modifier,
    pinned: Boolean,
    onPinToggled: (Boolean) -> Unit,
    locked: Boolean,
    onLockToggled: (Boolean) -> Unit,
    noteColor: String,
    onNoteColorChanged: (String) -> Unit,
    expanded: Boolean,
    onExpand: (Boolean) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                VerticalSpace(12.dp)
                OutlinedToggleButton(
                    checked = pinned,
                    onCheckedChange = onPinToggled,
                    icon = EsIcons.pushPin,
                )
                VerticalSpace(6.dp)
                OutlinedToggleButton(
                    checked = locked,
                    onCheckedChange = onLockToggled,
                    icon = EsIcons.lock,
                )
            }
            // The button sends the opposite of the current expanded value. Its icon shows
            // expandMore while the palette is open and palette while it is closed.
            TopBarButton(
                buttonInfo = TopBarButtonInfo(
                    contentDescription = "theme",
                    icon = if (expanded) {
                        EsIcons.expandMore
                    } else {
                        EsIcons.palette
                    },
                    onClick = { onExpand(!expanded) }
                ),
                tint = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
            )
        }
        // The palette slides open and shut vertically as expanded changes, so the bar's height
        // animates and does not jump.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            NoteThemePalette(
                noteColor = noteColor,
                onNoteColorChanged = onNoteColorChanged
            )
        }
    }
}

/**
 * Horizontal strip of colour swatches, one per entry in ColorStore.allColors, each given the
 * current noteColor and the change callback.
 */
@Composable
fun NoteThemePalette(
    noteColor: String,
    onNoteColorChanged: (String) -> Unit
) {
    // Colours are read again on every recomposition, and each swatch gets the whole list with its
    // index.
    val colors = ColorStore.allColors
    // Remembered so the strip's scroll position survives recomposition, for example after a colour
    // is picked.
    val lazyListState = rememberLazyListState()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = lazyListState,
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The element value is ignored, and NoteThemePaletteItem receives the index together with
        // the full list.
        itemsIndexed(colors) { index, _ ->
            NoteThemePaletteItem(
                noteColor,
                colors,
                index,
                onNoteColorChanged
            )
        }
    }
}
