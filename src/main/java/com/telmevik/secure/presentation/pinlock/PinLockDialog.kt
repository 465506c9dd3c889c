/*
 * Shows a full-screen PIN dialog that either sets a new PIN (entry, then confirmation) or checks
 * one, with an optional biometric prompt. PinLockDialog calls init on the view model once with the
 * configured PIN and biometrics flag. It then picks a screen by config.mode and renders it from
 * the model's pinState. Each screen collects digits locally and passes finished PINs to the
 * model's create or authenticate. Success reports true and clears the state, and a dismissal
 * reports false.
 */
package com.telmevik.secure.presentation.pinlock

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.telmevik.secure.common.extensions.appendPinInput
import kotlinx.coroutines.delay

@Composable
fun PinLockDialog(
    config: PinConfig,
    activity: Context,
    model: PinLockViewModel = hiltViewModel(),
    onUnlockResult: (Boolean) -> Unit,
) {
    // Keeps the same object as model.pinState, so the null written by dismissAndReset is seen
    // through this reference too.
    val state = remember { model.pinState }
    // The constant key runs init once each time the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect("init") {
        model.init(config.originalPin, config.useBiometrics)
    }

    // Reports the result before clearing pinState; with a null state the content below renders no
    // screen.
    fun dismissAndReset(result: Boolean) {
        onUnlockResult.invoke(result)
        model.pinState.value = null
    }

    Dialog(
        onDismissRequest = { dismissAndReset(false) },
        properties = DialogProperties(
            dismissOnBackPress = config.isCancellable,
            dismissOnClickOutside = config.isCancellable,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // This check runs during composition, so the callback fires on whichever pass sees
        // Success; clearing the state inside dismissAndReset keeps it from firing again on the
        // next pass.
        if (state.value is PinLockState.Success) {
            dismissAndReset(true)
        }
        // Copying to a local lets the compiler smart-cast it to non-null for getText and
        // canShowBiometricPrompt.
        val currentStateValue = state.value
        if (currentStateValue != null) {
            when (config.mode) {
                PinMode.CREATE -> {
                    CreateScreen(
                        title = config.getText(currentStateValue),
                        confirmationTitle = config.confirmText,
                        pinLength = PinLockViewModel.MAX_LENGTH,
                        create = model::create,
                    )
                }

                PinMode.AUTHENTICATE -> {
                    AuthenticateScreen(
                        title = config.getText(currentStateValue),
                        pinLength = PinLockViewModel.MAX_LENGTH,
                        canShowBiometricPrompt = model.canShowBiometricPrompt(currentStateValue),
                        showBiometricPrompt = { model.showBiometricPrompt(activity) },
                        authenticate = model::authenticate,
                    )
                }
            }
        }
    }
}

@Composable
private fun AuthenticateScreen(
    title: String,
    pinLength: Int,
    canShowBiometricPrompt: Boolean,
    showBiometricPrompt: () -> Unit,
    authenticate: (String) -> Unit,
) {
    val input = remember { mutableStateOf("") }
    // The effect restarts on every keystroke. With pinLength 4, the fourth digit starts a 300 ms
    // pause so the last dot is visible, then the PIN is sent and the field is emptied for another
    // try. A delete during the pause changes the key and cancels the send.
    LaunchedEffect(input.value) {
        if (input.value.length == pinLength) {
            delay(300L)
            authenticate(input.value)
            input.value = ""
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface),
    ) {
        PinInputLayout(
            modifier = Modifier.align(Alignment.TopCenter),
            maxLength = pinLength,
            inputPin = input.value,
            description = title,
        )
        PinKeyBoardLayout(
            modifier = Modifier.align(Alignment.BottomCenter),
            onInput = { input.value = input.value.appendPinInput(it) },
            onDelete = { input.value = input.value.dropLast(1) },
            biometricsAvailable = canShowBiometricPrompt,
            invokeBiometricPrompt = showBiometricPrompt
        )
    }
    // Opens the prompt without a tap when the screen first appears with biometrics allowed, and
    // again whenever the flag turns true.
    LaunchedEffect(canShowBiometricPrompt) {
        if (canShowBiometricPrompt) {
            showBiometricPrompt()
        }
    }
}

@Composable
private fun CreateScreen(
    title: String,
    confirmationTitle: String,
    pinLength: Int,
    create: (String, String) -> Unit,
) {
    val originalInput = remember { mutableStateOf("") }
    val confirmationInput = remember { mutableStateOf("") }
    val inputMode = remember { mutableStateOf(InputMode.NORMAL) }
    val currentTitle = remember { mutableStateOf(title) }
    // In the first phase, once the original buffer is full the screen waits 300 ms, then switches
    // to CONFIRM and shows the confirmation title. Further changes to the original buffer are then
    // ignored. A full confirmation buffer sends both PINs to create and clears only the
    // confirmation, so the mode stays CONFIRM and the first entry is kept for retries.
    LaunchedEffect(originalInput.value, confirmationInput.value) {
        if (inputMode.value == InputMode.NORMAL &&
            originalInput.value.length == pinLength
        ) {
            delay(300L)
            inputMode.value = InputMode.CONFIRM
            currentTitle.value = confirmationTitle
        }

        if (confirmationInput.value.length == pinLength) {
            delay(300L)
            create(originalInput.value, confirmationInput.value)
            confirmationInput.value = ""
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface),
    ) {
        // Only the active buffer is shown, so the dots of the first entry disappear once
        // confirmation starts.
        val input = when (inputMode.value) {
            InputMode.NORMAL -> originalInput.value
            InputMode.CONFIRM -> confirmationInput.value
        }
        PinInputLayout(
            modifier = Modifier.align(Alignment.TopCenter),
            maxLength = pinLength,
            inputPin = input,
            description = currentTitle.value,
        )
        // Key presses and deletes go to the buffer chosen by the current mode; biometrics are
        // never offered while creating a PIN.
        PinKeyBoardLayout(
            modifier = Modifier.align(Alignment.BottomCenter),
            onInput = {
                when (inputMode.value) {
                    InputMode.NORMAL -> originalInput.value = originalInput.value.appendPinInput(it)
                    InputMode.CONFIRM -> confirmationInput.value = confirmationInput.value.appendPinInput(it)
                }
            },
            onDelete = {
                when (inputMode.value) {
                    InputMode.NORMAL -> originalInput.value = originalInput.value.dropLast(1)
                    InputMode.CONFIRM -> confirmationInput.value = confirmationInput.value.dropLast(1)
                }
            },
            biometricsAvailable = false,
        )
    }
}
