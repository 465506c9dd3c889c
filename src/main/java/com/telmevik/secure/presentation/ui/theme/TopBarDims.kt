/*
 * A fixed 60.dp height, which SearchDims.Height undercuts by 15.dp.
 */
package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.unit.dp

object TopBarDims {
    val height = 60.dp
}
