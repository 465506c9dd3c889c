/*
 * Checks whether weak-class biometrics can be used and, for a FragmentActivity, shows a system
 * biometric prompt. The outcome comes back through a Boolean callback. showPrompt builds the
 * prompt info and a BiometricPrompt bound to the activity, then starts authentication, with
 * results delivered on the main thread.
 */
package com.telmevik.secure.common.util

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.telmevik.secure.common.extensions.showToastWithContext

object Biometrics {
    fun isAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, yields
        // false.
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun showPrompt(context: Context, callback: (result: Boolean) -> Unit) {
        // BiometricPrompt needs a FragmentActivity; for any other context only a toast is shown
        // and the callback is never called.
        when (context) {
            is FragmentActivity -> {
                val promptInfo = getBiometricPromptInfo()
                val prompt = initPrompt(context, callback)
                prompt.authenticate(promptInfo)
            }
            else -> {
                showToastWithContext(
                    context = context,
                    message = "Unable to invoke biometrics"
                )
            }
        }
    }

    private fun initPrompt(
        fragmentActivity: FragmentActivity,
        callback: (result: Boolean) -> Unit
    ): BiometricPrompt {
        // The main executor makes every callback below run on the main thread.
        val executor = ContextCompat.getMainExecutor(fragmentActivity)
        return BiometricPrompt(fragmentActivity, executor, object : BiometricPrompt.AuthenticationCallback() {
            // Also reached when the user taps the Cancel button.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                callback(false)
            }

            // Fires for a rejected attempt while the prompt stays open, so the caller can get
            // false more than once before a final result.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                callback(false)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                callback(true)
            }
        })
    }

    private fun getBiometricPromptInfo(): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle("Unlock device")
            .setSubtitle("Please unlock your device using fingerprint")
            .setNegativeButtonText("Cancel")
            .build()
    }
}
