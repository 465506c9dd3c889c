/*
 * Bundles the mode, prompt texts and options for a PIN lock screen. getText picks the prompt
 * matching the current PinLockState; confirmText is never chosen by it. The companion factories
 * read string resources, so they can only run during composition.
 */
package com.telmevik.secure.presentation.pinlock

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmevik.secure.R

data class PinConfig(
    val mode: PinMode,
    val normalText: String,
    val confirmText: String,
    val errorText: String,
    val successText: String,
    val useBiometrics: Boolean = true,
    val originalPin: String? = null,
    val isCancellable: Boolean = true,
) {
    /**
     * Every Normal state maps to normalText, whatever its biometric flag; Failed and Success map
     * to their own texts.
     */
    fun getText(state: PinLockState) = when (state) {
        PinLockState.Failed -> errorText
        is PinLockState.Normal -> normalText
        PinLockState.Success -> successText
    }

    companion object {
        @Composable
        fun create() = PinConfig(
            mode = PinMode.CREATE,
            normalText = stringResource(R.string.pin_auth_create_pin),
            confirmText = stringResource(R.string.pin_auth_confirm_pin),
            errorText = stringResource(R.string.pin_auth_incorrect_pin),
            successText = stringResource(R.string.pin_auth_create_success),
            useBiometrics = false,
        )

        @Composable
        fun authenticate() = PinConfig(
            mode = PinMode.AUTHENTICATE,
            normalText = stringResource(R.string.pin_auth_enter_pin),
            confirmText = stringResource(R.string.pin_auth_confirm_pin),
            errorText = stringResource(R.string.pin_auth_incorrect_pin),
            successText = stringResource(R.string.pin_auth_verify_success),
        )
    }
}
