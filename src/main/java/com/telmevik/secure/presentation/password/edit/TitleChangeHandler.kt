package com.telmevik.secure.presentation.password.edit

import androidx.compose.runtime.MutableState

/**
 * Callback for title changes.
 *
 * Updates both the title field and the top bar title.
 */
internal class TitleChangeHandler(
    private val title: MutableState<String>,
    private val topBarTitle: MutableState<String>,
) : (String) -> Unit {
    /**
     * Clearing the field also clears the top bar, since both take the same value.
     */
    override fun invoke(newTitle: String) {
        title.value = newTitle
        topBarTitle.value = newTitle
    }
}
