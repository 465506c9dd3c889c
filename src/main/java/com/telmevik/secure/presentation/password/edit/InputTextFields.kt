/*
 * Renders the labelled, outlined text inputs used on the password edit screen. EsInputField is the
 * shared building block: a label row with an optional red required marker, placed above an
 * OutlinedTextField styled with theme colors and rounded corners. PasswordField wraps it with a
 * remembered visibility flag that switches between masked and plain rendering, plus a toggle icon.
 * inputField adds one EsInputField as an item of a lazy list. Both pass value and onValueChange
 * straight through, so the caller owns the text state and must feed each change back in as the new
 * value.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.telmevik.secure.R
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.PasswordManagerTheme
import com.telmevik.secure.presentation.ui.theme.esDarkGrey

@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    required: Boolean = false,
    editMode: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Password,
) {
    // Starts unmasked when editMode is false and masked when editing. remember is not keyed on
    // editMode, so changing editMode on a later recomposition keeps whatever the flag already
    // holds.
    var passwordVisible by remember { mutableStateOf(!editMode) }
    // The default keyboard is the password type with ImeAction.Next. A caller's keyboardType
    // replaces only the type and keeps Next.
    EsInputField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = label,
        required = required,
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = ImeAction.Next
        ),
        trailingIcon = {
            if (!value.isBlank()) {
                // The toggle appears only once the value holds a non-whitespace character, so an
                // empty value or "   " shows no icon. Tapping it flips passwordVisible, which
                // recomposes the field with the other visual transformation.
                IconToggleButton(
                    checked = passwordVisible,
                    onCheckedChange = { passwordVisible = it },
                ) {
                    Icon(
                        painter = painterResource(
                            id = if (passwordVisible) {
                                // The icon follows the flag: plain text shows visibilityOff,
                                // masked text shows visibility.
                                EsIcons.visibilityOff.resourceId
                            } else {
                                EsIcons.visibility.resourceId
                            }
                        ),
                        contentDescription = "password_toggle",
                    )
                }
            }
        }
    )
}

fun LazyListScope.inputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    maxLines: Int = 1,
    required: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Each call adds exactly one item to the list, and no key is given. The field's modifier and
    // options are passed through unchanged.
    item {
        EsInputField(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            label = label,
            maxLines = maxLines,
            required = required,
            keyboardOptions = keyboardOptions
        )
    }
}

@Composable
fun EsInputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    maxLines: Int = 1,
    required: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // The caller's modifier sizes the whole column, while the label row and the text field each
    // fill the column's width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(text = label, style = MaterialTheme.typography.subtitle2)
            // The marker is only a visual hint; nothing here checks whether the value is empty.
            if (required) {
                Text(
                    text = stringResource(R.string.password_text_input_required_label),
                    color = Color.Red,
                    style = MaterialTheme.typography.caption
                )
            }
        }

        HorizontalSpace(DefaultDims.innerPadding)

        // Because singleLine is false, maxLines caps the visible height rather than forcing one
        // line. For example, maxLines = 3 lets longer text grow to three lines before it scrolls.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth(),
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = false,
            maxLines = maxLines,
            shape = RoundedCornerShape(DefaultDims.cornerRadius),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Colors.itemBg,
                focusedBorderColor = esDarkGrey,
                unfocusedBorderColor = Colors.border
            ),
        )
    }
}

/**
 * The preview puts no content inside PasswordManagerTheme, so it shows only the preview
 * background.
 */
@Preview(
    showBackground = true
)
@Composable
fun PasswordFieldPreview() {
    PasswordManagerTheme {
    }
}
