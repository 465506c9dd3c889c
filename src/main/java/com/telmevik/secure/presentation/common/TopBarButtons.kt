package com.telmevik.secure.presentation.common

import androidx.compose.material.DropdownMenu
import com.telmevik.secure.presentation.ui.EsIcons

/**
 * Ready-made top bar buttons.
 */
object TopBarButtons {
    fun LeftArrow(onClick: () -> Unit) = TopBarButtonInfo("Back", EsIcons.arrowBack, onClick)

    /**
     * The menu below the button is open while showOnThisClick is true.
     */
    fun ThreeDotsMenu(onClick: () -> Unit, showOnThisClick: Boolean) =
        TopBarButtonInfo("Menu", EsIcons.expandMore, onClick) {
            DropdownMenu(expanded = showOnThisClick, onDismissRequest = onClick) {}
        }
}
