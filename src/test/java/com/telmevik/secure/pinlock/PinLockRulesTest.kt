/*
 * Tests PinLockViewModel and appendPinInput without any UI. Creating a PIN stores it in PrefStore
 * only when both entries match. Authenticating compares a six-digit entry with either the stored
 * PIN or one passed to init. Input stops growing at six digits. Each model's outcome is read from
 * its pinState value right after the call.
 */
package com.telmevik.secure.pinlock

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.common.extensions.appendPinInput
import com.telmevik.secure.presentation.pinlock.PinLockState
import com.telmevik.secure.presentation.pinlock.PinLockViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules under the PIN dialog: create, authenticate, and the 6-digit input limit. */
@RunWith(AndroidJUnit4::class)
class PinLockRulesTest {
    init {
        AndroidKeyStoreProvider.install()
    }

    private val prefStore = PrefStore(ApplicationProvider.getApplicationContext())

    /**
     * A null first argument means no PIN came from a backup, so checks run against the PIN held in
     * PrefStore.
     */
    private fun model() = PinLockViewModel(prefStore).apply { init(null, useBiometrics = true) }

    @Test
    fun createStoresThePinOnlyWhenTheConfirmationMatches() {
        val model = model()
        model.create("123456", "654321")
        assertEquals(PinLockState.Failed, model.pinState.value)
        // The mismatch stores nothing: the PIN still reads "NA", the value returned before any PIN
        // was set.
        assertEquals("NA", prefStore.getLockPin())

        model.create("123456", "123456")
        assertEquals(PinLockState.Success, model.pinState.value)
        assertEquals("123456", prefStore.getLockPin())
    }

    @Test
    fun authenticateChecksSixDigitsAgainstTheStoredOrGivenPin() {
        prefStore.setLockPin("123456")
        val model = model()
        // Five digits give neither Success nor Failed. The state stays Normal, so the comparison
        // only happens at six digits.
        model.authenticate("12345")
        assertTrue(model.pinState.value is PinLockState.Normal)
        model.authenticate("000000")
        assertEquals(PinLockState.Failed, model.pinState.value)
        model.authenticate("123456")
        assertEquals(PinLockState.Success, model.pinState.value)

        // A restore checks against the PIN read from the backup, not the stored one.
        val restore = PinLockViewModel(prefStore).apply { init("111111", useBiometrics = false) }
        restore.authenticate("123456")
        assertEquals(PinLockState.Failed, restore.pinState.value)
        restore.authenticate("111111")
        assertEquals(PinLockState.Success, restore.pinState.value)
    }

    @Test
    fun pinInputStopsAtSixDigits() {
        assertEquals("123456", "12345".appendPinInput("6"))
        // A string already at six digits ignores further input rather than replacing a digit.
        assertEquals("123456", "123456".appendPinInput("7"))
    }
}
