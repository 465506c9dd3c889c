/*
 * Shows a password's strength on the edit screen, driven by a domain PasswordStrength value.
 * PasswordStrengthContainer turns that value into the share of satisfied rules and animates it. It
 * passes the animated share to PasswordStrengthProgressBar, then draws one
 * PasswordStrengthReasonItem per rule, marked met or unmet. The only state is the animated float
 * held by Compose; two previews render a weak and a strong case.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmevik.secure.domain.use_case.PasswordStrength
import com.telmevik.secure.domain.use_case.WeakPasswordReason
import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.VerticalSpace
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors

@Composable
fun PasswordStrengthContainer(
    modifier: Modifier = Modifier,
    strength: PasswordStrength,
) {
    // This list sets the progress denominator and also the rows drawn below, so rows appear in the
    // order all() returns.
    val allWeakReasons = WeakPasswordReason.all()
    // Strong carries no reasons, so it maps to an empty list and every row below renders as met.
    val unmetWeakReasons = when(strength) {
        is PasswordStrength.Weak -> strength.reasons
        PasswordStrength.Strong -> emptyList()
    }

    // Share of satisfied rules
    val progress = when(strength) {
        is PasswordStrength.Weak -> {
            (allWeakReasons.size - strength.reasons.size) / allWeakReasons.size.toFloat()
        }
        // Weak yields satisfied over total, so four rules with one unmet gives (4 - 1) / 4 = 0.75;
        // Strong pins the bar full at 1f.
        PasswordStrength.Strong -> 1f
    }

    // Each new progress target is tweened over 500 ms with FastOutSlowInEasing, so the bar slides
    // between values as the strength changes instead of jumping.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing
        )
    )

    Column(
        modifier = modifier
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bar takes the animated value, not the raw progress, so the animation is what the
        // user sees.
        PasswordStrengthProgressBar(
            progress = animatedProgress,
            progressColor = Color.Green,
            bgColor = Colors.border
        )
        HorizontalSpace(8.dp)
        allWeakReasons.forEach {
            // A rule counts as met when it is absent from the unmet list.
            val isValid = !unmetWeakReasons.contains(it)
            PasswordStrengthReasonItem(
                reason = it,
                valid = isValid
            )
        }
    }
}

@Composable
fun PasswordStrengthReasonItem(
    modifier: Modifier = Modifier,
    reason: WeakPasswordReason,
    valid: Boolean,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its tint both follow valid: a green check when met, a red cancel otherwise;
        // the rule's message doubles as the content description.
        Image(
            painter = painterResource(
                id = if (valid) {
                    EsIcons.checkCircle.resourceId
                } else {
                    EsIcons.cancel.resourceId
                }
            ),
            contentDescription = reason.message,
            colorFilter = ColorFilter.tint(
                color = if (valid) Color.Green else Color.Red
            )
        )
        VerticalSpace(4.dp)
        Text(
            text = reason.message,
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
fun PasswordStrengthProgressBar(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color,
    bgColor: Color,
) {
    // RoundedCornerShape(50) means fifty percent corners, which clips the full-width bar into a
    // pill shape.
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(50)),
        color = progressColor,
        backgroundColor = bgColor,
    )
}

@Preview
@Composable
fun PasswordStrengthPreview_Weak() {
    Surface(
        modifier = Modifier
            .wrapContentSize()
            .background(color = Colors.screenBg)
            .padding(16.dp)
    ) {
        // Only Length is unmet here, so the bar shows all but one share and the other rows render
        // as met.
        PasswordStrengthContainer(strength = PasswordStrength.Weak(listOf(WeakPasswordReason.Length)))
    }
}

@Preview
@Composable
fun PasswordStrengthPreview_Strong() {
    Surface(
        modifier = Modifier
            .wrapContentSize()
            .background(color = Colors.screenBg)
            .padding(16.dp)
    ) {
        // Strong fills the bar and marks every row as met.
        PasswordStrengthContainer(strength = PasswordStrength.Strong)
    }
}
