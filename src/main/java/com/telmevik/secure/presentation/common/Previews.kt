package com.telmevik.secure.presentation.common

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Shows a preview on a tablet-sized screen.
 */
@Preview(name = "Large screen", device = Devices.TABLET, showBackground = true)
annotation class LargeScreenPreviews

/**
 * Shows a preview with the system in dark mode.
 */
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
annotation class DarkPreview
