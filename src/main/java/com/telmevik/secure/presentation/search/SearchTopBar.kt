/*
 * Draws a search bar: a back button followed by a single-line text field. The caller owns the
 * text: it is passed in as query and changed only through onSearchQueryChanged. The field asks for
 * focus once when it first appears, and Enter hides the soft keyboard. A clear icon shows while
 * the query is not empty.
 */
package com.telmevik.secure.presentation.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.telmevik.secure.presentation.common.TopBarButton
import com.telmevik.secure.presentation.common.TopBarButtonInfo
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.TopBarDims

@Composable
fun SearchTopBar(
    modifier: Modifier = Modifier,
    query: String,
    backPress: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
) {
    // The FocusRequester is remembered so the same instance stays attached to the text field
    // across recompositions; the LaunchedEffect below depends on that instance to request focus.
    val focusRequester = remember { FocusRequester() }

    // This can be null when no software keyboard controller is available, which is why the key
    // handler uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(TopBarDims.height),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TopBarButton(
            buttonInfo = TopBarButtonInfo(
                contentDescription = "Back",
                icon = EsIcons.arrowBack,
                onClick = backPress
            ),
            tint = MaterialTheme.colors.onSurface
        )

        // Both border colors are transparent, so only the itemBg fill and the rounded shape
        // outline the field. ImeAction.Search only sets the keyboard's action key, and no
        // keyboardActions handler is given here.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = DefaultDims.outerPadding)
                .focusRequester(focusRequester)
                .onKeyEvent(
                    onKeyEvent = remember(keyboardController) {
                        {
                            // The handler is remembered with keyboardController as its key, so it
                            // is rebuilt only when the controller changes. Returning true consumes
                            // Enter after hiding the keyboard; any other key returns false and
                            // goes on to normal text input.
                            if (it.key == Key.Enter) {
                                keyboardController?.hide()
                                true
                            } else {
                                false
                            }
                        }
                    }
                ),
            value = query,
            onValueChange = onSearchQueryChanged,
            placeholder = {
                Text(text = "Search...")
            },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    // Clearing goes through the same callback as typing. Once the caller passes
                    // back an empty query, query.isNotEmpty() is false on recomposition and the
                    // icon disappears.
                    IconButton(onClick = { onSearchQueryChanged("") }) {
                        Icon(painter = painterResource(EsIcons.close.resourceId), contentDescription = "clear")
                    }
                }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Search
            ),
            shape = RoundedCornerShape(DefaultDims.cornerRadius),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Colors.itemBg,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )
    }

    // The constant key makes the effect run once, when SearchTopBar enters composition. Query
    // changes do not restart it, so focus is requested on open and not pulled back after later
    // recompositions.
    LaunchedEffect(key1 = "focus") {
        focusRequester.requestFocus()
    }
}
