/*
 * Draws a PIN entry screen in Jetpack Compose: a row of fixed-count slots showing how much has
 * been typed, and a keypad that reports taps through callbacks. None of these composables keeps
 * state; the caller holds the PIN string, changes it on onInput and onDelete, and passes it back
 * into PinInputLayout as inputPin. When the string length equals maxLength, a spinner appears
 * under the slots. PinButton and UtilityButton extend RowScope so each can take an equal weighted
 * share of a keypad row.
 */
package com.telmevik.secure.presentation.pinlock

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.telmevik.secure.presentation.common.HorizontalSpace
import com.telmevik.secure.presentation.common.clippedBackground
import com.telmevik.secure.presentation.common.defaultBorder
import com.telmevik.secure.presentation.ui.EsIcon
import com.telmevik.secure.presentation.ui.EsIcons
import com.telmevik.secure.presentation.ui.theme.Colors
import com.telmevik.secure.presentation.ui.theme.DefaultDims

/**
 * Digits 1 to 9 as strings, split into three rows of three: ["1","2","3"], ["4","5","6"],
 * ["7","8","9"]. The bottom row with 0 is built separately in PinKeyBoardLayout.
 */
private val numberPad = (1..9).map(Int::toString).chunked(3)

@Composable
fun PinInputLayout(
    modifier: Modifier,
    maxLength: Int,
    inputPin: String,
    description: String
) {
    Column(
        modifier = modifier.wrapContentWidth().offset(y = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = description,
            style = MaterialTheme.typography.subtitle2
        )

        HorizontalSpace(12.dp)

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One slot per allowed character. getOrNull gives null past the typed length, so with
            // maxLength 4 and inputPin "12", slots 0 and 1 are filled and slots 2 and 3 stay
            // empty. Characters beyond maxLength are not drawn.
            repeat(maxLength) { i ->
                PinBullet(inputChar = inputPin.getOrNull(i))
            }
        }

        HorizontalSpace(16.dp)

        // The spinner needs exact equality, so a string longer than maxLength shows no spinner.
        if (inputPin.length == maxLength) {
            CircularProgressIndicator(color = Color.Gray)
        }
    }
}

/**
 * A null inputChar leaves the box empty. showInput defaults to false and PinInputLayout never sets
 * it, so on that screen each typed character shows as a gray dot instead of its value.
 */
@Composable
fun PinBullet(modifier: Modifier = Modifier, inputChar: Char? = null, showInput: Boolean = false) {
    Box(
        modifier = modifier
            .size(35.dp, 45.dp)
            .clippedBackground(8.dp, Colors.screenBg)
            .defaultBorder(8.dp),
        contentAlignment = Alignment.Center
    ) {
        if (inputChar != null) {
            if (showInput) {
                Text(
                    text = inputChar.toString()
                )
            } else {
                // RoundedCornerShape(50) rounds by 50 percent, which turns the 10 dp square into a
                // circle.
                Spacer(modifier = Modifier.size(10.dp).clip(RoundedCornerShape(50)).background(Color.Gray))
            }
        }
    }
}

@Composable
fun PinKeyBoardLayout(
    modifier: Modifier,
    onInput: (String) -> Unit,
    onDelete: () -> Unit,
    biometricsAvailable: Boolean,
    invokeBiometricPrompt: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = DefaultDims.cornerRadius, topEnd = DefaultDims.cornerRadius))
            .background(Colors.screenBg)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each numberPad row becomes one Row, and each button passes its own digit string to
        // onInput.
        numberPad.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) { row.forEach { num -> PinButton(num) { onInput(num) } } }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The left cell of the bottom row is a fingerprint button when biometrics are
            // available. Otherwise it is a "." button with an empty click handler, so the row
            // still has three equal columns.
            if (biometricsAvailable) {
                UtilityButton(EsIcons.fingerprint, invokeBiometricPrompt)
            } else {
                PinButton(".") {}
            }

            PinButton("0") { onInput("0") }

            // Backspace only calls onDelete; removing the last character is up to the caller.
            UtilityButton(EsIcons.keyboardBackspace, onDelete)
        }
    }
}

/**
 * weight(1f) splits the row width equally among its buttons, so three buttons get one third each.
 * The click handler is passed to clippedBackground together with the corner radius and color.
 */
@Composable
fun RowScope.PinButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier.weight(1f).height(60.dp).clippedBackground(DefaultDims.cornerRadius, Colors.itemBg, onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}

/**
 * Matches PinButton in weight, height and background, but shows a drawable tinted to the theme's
 * onSurface color. The padding comes after the background in the modifier chain, so the icon is
 * inset 16 dp inside the clickable area.
 */
@Composable
fun RowScope.UtilityButton(icon: EsIcon, onClick: () -> Unit = {}) {
    Image(
        painter = painterResource(icon.resourceId),
        contentDescription = "button",
        modifier = Modifier
            .weight(1f)
            .height(60.dp)
            .clippedBackground(DefaultDims.cornerRadius, Colors.itemBg, onClick)
            .padding(16.dp),
        colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
    )
}
