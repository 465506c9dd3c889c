/*
 * Shared Compose building blocks for screens: a category header with an optional pill-shaped
 * action button, fixed-size spacers with lazy-list item wrappers, a looping Lottie loading
 * indicator, a checklist summary string and a round item icon. None of these hold state of their
 * own. Callers pass colours, padding and click handlers in. displayableList is @Composable only
 * because it reads string resources, so it must be called during composition.
 */
package com.telmevik.secure.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.telmevik.secure.R
import com.telmevik.secure.common.extensions.createUrlForIcon
import com.telmevik.secure.data.entity.EditableListItem
import com.telmevik.secure.presentation.ui.EsIcons

@Composable
fun CategoryTitleBar(
    title: String,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    actionButtonTitle: String? = null,
    onActionButtonClick: () -> Unit = {},
) {
    // The title is pinned to the start and the optional button to the end of a full-width Box, so
    // a long title can run under the button rather than push it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
    ) {
        CategoryTitle(modifier = Modifier.align(Alignment.CenterStart), text = title)
        if (actionButtonTitle != null) {
            // One colour, onSecondary at 70% alpha, is used for both the button label and the
            // chevron tint so they always match.
            val color = MaterialTheme.colors.onSecondary.copy(0.7f)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clip(RoundedCornerShape(50))
                    .background(MaterialTheme.colors.onSurface.copy(0.1f))
                    .clickable(onClick = onActionButtonClick)
                    .padding(start = 10.dp, top = 4.dp, bottom = 4.dp),
            ) {
                Text(
                    text = actionButtonTitle,
                    color = color,
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.sp,
                    ),
                )
                Image(
                    painter = painterResource(id = EsIcons.navigateNext.resourceId),
                    contentDescription = "view-all",
                    modifier = Modifier.size(25.dp),
                    colorFilter = ColorFilter.tint(color),
                )
            }
        }
    }
}

@Composable
fun HorizontalSpace(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
fun VerticalSpace(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

/**
 * Wraps the spacer in its own item so it can sit between other items in a LazyColumn or LazyRow.
 */
fun LazyListScope.horizontalSpace(height: Dp) {
    item {
        HorizontalSpace(height)
    }
}

fun LazyListScope.verticalSpace(width: Dp) {
    item {
        VerticalSpace(width)
    }
}

@Composable
fun LoadingCircle(modifier: Modifier = Modifier) {
    Box(contentAlignment = Alignment.Center, modifier = modifier) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.loading_circle_anim),
        )
        // IterateForever keeps the animation looping for as long as this composable stays in
        // composition; progress is read through a lambda so only the animation redraws each frame.
        val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(150.dp),
        )
    }
}

@Composable
fun displayableList(list: List<EditableListItem>?): String {
    // A list whose bodies are all blank is treated like an empty one. Once any body has text,
    // unchecked blank items still get a "□ " line.
    if(list.isNullOrEmpty() || list.firstOrNull { it.body.isNotBlank() } == null) return stringResource(
        id = R.string.item_empty_list,
    )

    // generate list of unchecked items display
    val str = StringBuilder()
    var checked = 0
    list.forEach { item ->
        if (item.isChecked) {
            checked++
        } else {
            str.append("□ ${item.body}").append("\n")
        }
    }

    // Drops the trailing newline left by the last unchecked line; when every item is checked,
    // nothing was appended, so there is nothing to remove.
    if(checked != list.size) str.delete(str.length - 1, str.length)

    // generate checked item, lines left text
    val left = when {
        checked == 0 -> null
        checked == 1 -> stringResource(id = R.string.list_item_ticked_count_one)
        checked == list.size -> stringResource(id = R.string.list_item_ticked_count_all)
        else -> stringResource(R.string.list_item_ticked_count, checked)
    }
    if (left != null) str.append("\n").append(left)

    return str.toString()
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PasswordIcon(modifier: Modifier = Modifier, text: String, url: String, textColor: Color, iconBgColor: Color) {
    // Both branches render a 35dp circle, so rows keep the same layout whether or not an icon URL
    // is present.
    if (url.isNotBlank()) GlideImage(
        model = url.createUrlForIcon(),
        contentDescription = "icon",
        modifier = modifier
            .size(35.dp)
            .clip(RoundedCornerShape(50)),
    )
    else TextIcon(text, modifier, iconBgColor, textColor)
}

@Composable
private fun TextIcon(text: String, modifier: Modifier = Modifier, bgColor: Color, textColor: Color) {
    Box(
        modifier = modifier
            .size(35.dp)
            .clip(RoundedCornerShape(50))
            .background(bgColor),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = textColor, fontSize = 18.sp, fontWeight = FontWeight.Medium)
    }
}
