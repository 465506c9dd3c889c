package com.telmevik.secure.presentation.note.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.telmevik.secure.R
import com.telmevik.secure.presentation.common.HorizontalSpace

/**
 * ## NoteViewBodyItem
 *
 * A composable body item of the note view list.
 *
 * @param [body] the note body textField value.
 * @param [onBodyChanged] the change handler callback for handling note body changes.
 *
 */
@Composable
internal fun LazyItemScope.NoteViewBodyItem(
    body: String,
    onBodyChanged: (String) -> Unit
) {
    // wrapContentHeight lets the field grow with the body text instead of keeping a fixed height.
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp)

    // ImeAction.Default requests no done action, so onImeAction is left empty.
    NoteTextField(
        value = body,
        modifier = modifier,
        placeholder = stringResource(R.string.note_edit_body_placeholder),
        imeAction = ImeAction.Default,
        textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
        onImeAction = {},
        onValueChanged = onBodyChanged
    )
    // Leaves a 16 dp gap after the body field.
    HorizontalSpace(height = 16.dp)
}
