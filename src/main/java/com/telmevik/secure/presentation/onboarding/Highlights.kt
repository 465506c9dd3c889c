/*
 * Bundles the title, description and image resource IDs for one onboarding highlight.
 */
package com.telmevik.secure.presentation.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class Highlights(@StringRes val title: Int, @StringRes val description: Int, @DrawableRes val image: Int)
