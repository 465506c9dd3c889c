package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletons {
  /**
   * Both show CreateSection with a no-op callback; lambda-2 also wraps it in a full-width Surface.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    CreateSection { }
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Surface(Modifier.fillMaxWidth()) {
      CreateSection { }
    }
  }
}
