/*
 * Draws a shimmering skeleton of the home screen while its content loads. HomeLoadingScreen picks
 * two translucent tints once and passes the same pair to every placeholder section, so all blocks
 * shimmer between identical colors. The column stacks a title bar, a card, a second title bar and
 * five password rows, with fixed spacers in between.
 */
package com.telmevik.secure.presentation.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.shimmerEffect
import com.telmevik.secure.presentation.ui.theme.DefaultDims
import com.telmevik.secure.presentation.ui.theme.HomeDims
import com.telmevik.secure.presentation.ui.theme.shapes

@Composable
fun HomeLoadingScreen(
    modifier: Modifier = Modifier
) {
    // Both tints come from the theme's onBackground at 10% and 20% alpha, so they follow whichever
    // color scheme is active.
    val darkColor = MaterialTheme.colors.onBackground.copy(.1f)
    val lightColor = MaterialTheme.colors.onBackground.copy(.2f)
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TitleSectionLoading(
            darkColor = darkColor,
            lightColor = lightColor,
        )
        HorizontalSpace(height = DefaultDims.outerPadding)
        CardLoading(
            darkColor = darkColor,
            lightColor = lightColor,
        )
        // sectionPadding separates one section from the next, while outerPadding above sits
        // between a title bar and its own content.
        HorizontalSpace(height = HomeDims.sectionPadding)
        TitleSectionLoading(
            darkColor = darkColor,
            lightColor = lightColor,
        )
        HorizontalSpace(height = DefaultDims.outerPadding)
        PasswordLoading(
            darkColor = darkColor,
            lightColor = lightColor,
        )
        HorizontalSpace(height = HomeDims.sectionPadding)
    }
}

@Composable
private fun CardLoading(
    darkColor: Color,
    lightColor: Color
) {
    // clip comes before shimmerEffect, so the shimmer drawing is cut to the 12dp rounded corners;
    // reversing the order would paint square corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(12.dp))
            .shimmerEffect(
                lightColor = lightColor,
                darkColor = darkColor
            ),
    )
}

@Composable
private fun NoteLoading(
    darkColor: Color,
    lightColor: Color
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each box takes weight 1f, so the two split the width left after the 12dp gap equally: on
        // a 360dp row each is (360 - 12) / 2 = 174dp wide.
        repeat(2) {
            Box(
                modifier = Modifier
                    .height(150.dp)
                    .weight(1f)
                    .clip(shapes.medium)
                    .shimmerEffect(
                        lightColor = lightColor,
                        darkColor = darkColor
                    )
            )
        }
    }
}

@Composable
private fun PasswordLoading(
    darkColor: Color,
    lightColor: Color
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Five 60dp rows with four 8dp gaps give a fixed block 5 × 60 + 4 × 8 = 332dp tall,
        // whatever the real list length.
        repeat(5) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clip(shapes.medium)
                    .shimmerEffect(
                        lightColor = lightColor,
                        darkColor = darkColor
                    )
            )
        }
    }
}

@Composable
private fun TitleSectionLoading(
    darkColor: Color,
    lightColor: Color
) {
    // With propagateMinConstraints false the two children keep their own fixed sizes. Aligning
    // them CenterStart and CenterEnd puts them at opposite ends of one line, and the outer box
    // takes the 30dp height they share.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(100.dp, 30.dp)
                .clip(shapes.medium)
                .shimmerEffect(
                    lightColor = lightColor,
                    darkColor = darkColor
                )
        )
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(80.dp, 30.dp)
                .clip(shapes.medium)
                .shimmerEffect(
                    lightColor = lightColor,
                    darkColor = darkColor
                )
        )
    }
}
