/*
 * Holds the string resource id, navigation destination, icon and color shade describing one
 * create-item button.
 */
package com.telmevik.secure.presentation.home.components

import com.telmevik.secure.common.util.ColorShade
import com.telmevik.secure.presentation.common.Destination
import com.telmevik.secure.presentation.ui.EsIcon

data class CreateItemButton(
    val title: Int,
    val destination: Destination,
    val icon: EsIcon,
    val colors: ColorShade
)
