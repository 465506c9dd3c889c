/*
 * Renders a home-screen section that lists password entries under a titled bar, or renders nothing
 * when the list is empty. The bar's action button sends the caller to the full password list, and
 * tapping a row sends them to that entry by its id. Both go through the caller's onClick callback.
 * Rows are stacked in list order with dividers between neighbours, and each row's clip depends on
 * its index relative to the last one.
 */
package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.telmevik.secure.R
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.presentation.common.CategoryTitleBar
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.common.positionedRoundedClip
import com.telmevik.secure.presentation.password.PasswordItem
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims

@Composable
fun PasswordSection(
    modifier: Modifier = Modifier,
    passwords: List<PasswordEntry>,
    onClick: (Destination) -> Unit
) {
    // Returning before the Column is emitted leaves no title bar or empty container behind for an
    // empty list.
    if (passwords.isEmpty()) return
    Column(modifier = modifier) {
        // The action lambda is remembered with onClick as its key, so the title bar keeps the same
        // instance across recompositions until the callback changes.
        CategoryTitleBar(
            title = stringResource(R.string.category_title_password),
            paddingValues = PaddingValues(
                start = DefaultDims.outerPadding,
                end = DefaultDims.outerPadding,
                bottom = DefaultDims.outerPadding
            ),
            actionButtonTitle = stringResource(R.string.category_bar_cta),
            onActionButtonClick = remember(onClick) { { onClick(Destination.AllPasswords) } }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DefaultDims.outerPadding)
        ) {
            // Each row passes its index and the list's final index to positionedRoundedClip, so
            // its clip depends on its position; with three entries, lastIndex is 2.
            passwords.forEachIndexed { index, item ->
                PasswordItem(
                    entry = item,
                    modifier = Modifier
                        .fillMaxWidth()
                        .positionedRoundedClip(currentIndex = index, lastIndex = passwords.size - 1)
                        .background(Colors.itemBg),
                    onClick = { onClick(Destination.Password(item.id)) }
                )
                // Dividers appear only between rows: with three entries they follow indices 0 and
                // 1 but not 2, giving n−1 dividers for n rows.
                if (index < passwords.lastIndex) Divider(
                    modifier = Modifier
                        .background(Colors.itemBg)
                        .padding(horizontal = DefaultDims.outerPadding),
                    color = Colors.border
                )
            }
        }
    }
}
