/*
 * Draws an icon centered on a filled background with fully rounded corners, tinting the icon with
 * a caller-chosen color. The caller's modifier sets the container's size and placement, while the
 * icon itself stays a fixed size.
 */
package com.telmevik.secure.presentation.note

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telmevik.secure.presentation.ui.EsIcon

@Composable
fun EsRoundedIcon(
    modifier: Modifier = Modifier,
    icon: EsIcon,
    containerColor: Color,
    iconColor: Color
) {
    // RoundedCornerShape(50) means a 50 percent corner radius, so a square container becomes a
    // circle and a wider one becomes a pill.
    Box(
        modifier = modifier
            .background(containerColor, RoundedCornerShape(50)),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before size, so the icon occupies 25dp in total: 5dp on each side of the
        // 15dp image.
        Image(
            painter = painterResource(id = icon.resourceId),
            contentDescription = "note_icon",
            modifier = Modifier
                .padding(5.dp)
                .size(15.dp),
            colorFilter = ColorFilter.tint(iconColor)
        )
    }
}
