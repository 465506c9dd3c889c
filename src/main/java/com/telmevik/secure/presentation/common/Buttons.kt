/*
 * Wraps Material buttons so screens share one look. The filled and outlined variants apply one
 * padding value to all four sides, use the theme's small shape and stay flat through
 * zeroElevationButton. The text variant uses the theme's outer padding instead. All three label
 * with the theme's button typography at 0.25 sp letter spacing. The toggle keeps no state: it
 * reports the flipped value, and the caller must pass it back as checked for the look to change.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telmevik.secure.presentation.ui.EsIcon
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.shapes

/**
 * A contentPadding of 16.dp becomes PaddingValues(16.dp), meaning 16 dp on start, top, end and
 * bottom alike.
 */
@Composable
fun EsOutlinedButton(
    modifier: Modifier = Modifier,
    contentPadding: Dp = 16.dp,
    enabled: Boolean = true,
    text: String,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = zeroElevationButton(),
        shape = shapes.small,
        contentPadding = PaddingValues(contentPadding)
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.button.copy(letterSpacing = 0.25.sp)
        )
    }
}

/**
 * Takes the same parameters as EsOutlinedButton, so the two can be swapped without changing call
 * sites.
 */
@Composable
fun EsButton(
    modifier: Modifier = Modifier,
    contentPadding: Dp = 16.dp,
    enabled: Boolean = true,
    text: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = zeroElevationButton(),
        shape = shapes.small,
        contentPadding = PaddingValues(contentPadding)
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.button.copy(letterSpacing = 0.25.sp)
        )
    }
}

@Composable
fun EsTextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    onClick: () -> Unit
) {
    // Here padding cannot be overridden; it is fixed to DefaultDims.outerPadding on every side.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        contentPadding = PaddingValues(DefaultDims.outerPadding)
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.button.copy(letterSpacing = 0.25.sp)
        )
    }
}

@Composable
fun OutlinedToggleButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    icon: EsIcon,
    colors: OutlinedToggleButtonColors = OutlinedToggleButtonColors.defaults(),
    iconPadding: Dp = 8.dp
) {
    // Clipping before background makes the fill a 35 dp circle. Because padding comes after
    // clickable, the whole circle stays tappable while the icon draws inside it, at 35 − 2×8 = 19
    // dp with the default iconPadding.
    Icon(
        painter = painterResource(icon.resourceId),
        contentDescription = "star",
        modifier = modifier
            .size(35.dp)
            .clip(RoundedCornerShape(50))
            .background(if (checked) colors.checkedBgColor else colors.bgColor)
            .applyIf(!checked) { border(1.dp, colors.iconColor, RoundedCornerShape(50)) }
            .clickable { onCheckedChange(!checked) }
            .padding(iconPadding),
        tint = if (checked) colors.checkedIconColor else colors.iconColor,
    )
}

/**
 * All four states are 0 dp, so the button stays flat when pressed, hovered or focused, not only at
 * rest.
 */
@Composable
private fun zeroElevationButton(): ButtonElevation = ButtonDefaults.elevation(
    defaultElevation = 0.dp,
    pressedElevation = 0.dp,
    hoveredElevation = 0.dp,
    focusedElevation = 0.dp,
)
