/*
 * Screen states for PIN entry: entering, succeeded or failed.
 */
package com.telmevik.secure.presentation.pinlock

sealed class PinLockState {
    class Normal(val showBiometricPrompt: Boolean) : PinLockState()
    object Success : PinLockState()
    object Failed : PinLockState()
}
