package com.telmevik.secure.presentation.ui.theme

import androidx.compose.ui.unit.dp

object SearchDims {
        /**
         * 45.dp, which is 15.dp less than TopBarDims.height.
         */
        val Height = 45.dp
}
