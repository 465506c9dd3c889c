/*
 * Checks or saves the lock PIN and reports the outcome through pinState, which the screen
 * observes. pinState stays null until init runs. init sets the PIN to compare against and whether
 * biometrics may be offered. After that, authenticate, create and the biometric callback each
 * replace pinState.
 */
package com.telmevik.secure.presentation.pinlock

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.common.util.Biometrics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PinLockViewModel @Inject constructor(
    val prefStore: PrefStore,
) : ViewModel() {
    private var originalPin = prefStore.getLockPin(DEF_PIN)
    private var shouldUseBiometrics = false

    val pinState: MutableState<PinLockState?> = mutableStateOf(null)

    companion object {
        private const val DEF_PIN = "default"
        const val MAX_LENGTH = 6
    }

    fun init(userPin: String?, useBiometrics: Boolean) {
        // A null userPin keeps the PIN read from prefStore at construction.
        userPin?.let { originalPin = it }
        shouldUseBiometrics =
            prefStore.isBiometricsAvailable && prefStore.biometricsEnabled && useBiometrics
        pinState.value = PinLockState.Normal(showBiometricPrompt = shouldUseBiometrics)
    }

    fun authenticate(input: String) {
        // Input of any other length leaves the state unchanged. For example, a four-digit entry
        // neither succeeds nor fails.
        if (input.length == MAX_LENGTH) {
            if (input == originalPin) {
                pinState.value = PinLockState.Success
            } else {
                pinState.value = PinLockState.Failed
            }
        }
    }

    fun create(pin: String, confirmationPin: String) {
        // The PIN is saved only when both entries match; its length is not checked here.
        if (pin == confirmationPin) {
            prefStore.setLockPin(pin)
            pinState.value = PinLockState.Success
        } else {
            pinState.value = PinLockState.Failed
        }
    }

    /**
     * All three must hold: a Normal state, its flag, and the setting from init.
     */
    fun canShowBiometricPrompt(state: PinLockState) =
        (state is PinLockState.Normal) && state.showBiometricPrompt && shouldUseBiometrics

    fun showBiometricPrompt(context: Context) {
        Biometrics.showPrompt(context) {
            // A false result returns to Normal with the flag cleared, so canShowBiometricPrompt
            // stops offering the prompt.
            pinState.value = if (it) {
                PinLockState.Success
            } else {
                PinLockState.Normal(showBiometricPrompt = false)
            }
        }
    }
}
