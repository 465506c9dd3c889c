/*
 * Wraps one drawable resource id so icons pass around as a typed value.
 */
package com.telmevik.secure.presentation.ui

import androidx.annotation.DrawableRes

data class EsIcon(
    @DrawableRes val resourceId: Int
)
