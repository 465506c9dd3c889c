/*
 * Shows the home screen's placeholder when there is nothing to list: a fixed-height illustration
 * above a centered message, stacked from the top. The caller's modifier comes first, so
 * fillMaxSize and 16 dp padding are added after it.
 */
package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmevik.secure.R
import com.telmevik.secure.presentation.common.HorizontalSpace

@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    // Arrangement.Top pins the content near the top rather than centering it vertically, so the 50
    // dp gap sets where the image starts.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        HorizontalSpace(50.dp)
        // ContentScale.Fit scales the drawable to fit the 150 dp height without cropping, keeping
        // its aspect ratio.
        Image(
            painter    = painterResource(id = R.drawable.home_empty_state),
            contentDescription = "home_empty_state",
            modifier = Modifier.height(150.dp),
            contentScale = ContentScale.Fit
        )
        HorizontalSpace(24.dp)

        Text(
            text = stringResource(id = R.string.home_empty_state_text),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center
        )
    }
}
