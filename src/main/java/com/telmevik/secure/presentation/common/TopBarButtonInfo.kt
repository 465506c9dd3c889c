/*
 * Groups an icon, its content description, a click callback and optional BoxScope content, which
 * defaults to nothing.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.telmevik.secure.presentation.ui.EsIcon

data class TopBarButtonInfo(
    val contentDescription: String,
    val icon: EsIcon,
    val onClick: () -> Unit,
    val contentOnClick: @Composable BoxScope.() -> Unit = {}
)
