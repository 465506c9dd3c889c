package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CreateSectionContent {
  /**
   * Both show CreateSection with a no-op callback; the second also wraps it in a full-width Surface.
   */
  internal val createSection: @Composable () -> Unit = {
    CreateSection { }
  }

  internal val createSectionInSurface: @Composable () -> Unit = {
    Surface(Modifier.fillMaxWidth()) {
      CreateSection { }
    }
  }
}
