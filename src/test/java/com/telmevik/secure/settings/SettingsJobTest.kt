/*
 * Drives the Settings screen in HomeActivity under Robolectric. It covers a backup to a file
 * picked through the system document picker, a restore from that file after entering the PIN saved
 * in it, the restart the app asks for after a restore, the biometrics switch, and the two text
 * screens. Picker requests are answered by hand through Robolectric's shadows, toasts are read
 * with ShadowToast, and the app's SQLite file is opened directly to delete and check rows. Bank is
 * deleted outside the app before each restore, so the restore is seen to bring it back.
 */
package com.telmevik.secure.settings

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.presentation.HomeActivity
import com.telmevik.secure.presentation.password.edit.PasswordViewModel
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Issue #9: backup to a picked file, restore from it behind the file's PIN (then the restart),
 * the biometric switch, the policy and licence screens.
 */
@RunWith(AndroidJUnit4::class)
class SettingsJobTest {
    init {
        AndroidKeyStoreProvider.install()
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()

    private val activity get() = compose.activity

    /**
     * Opens the same file Room writes, with the flags given. Callers close it through use.
     */
    private fun database(flags: Int) =
        SQLiteDatabase.openDatabase(activity.getDatabasePath("secure_app_db").path, null, flags)

    private fun titles(): List<String> = database(SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery("SELECT title FROM passwords_table ORDER BY title", null).use { c ->
            List(c.count) { c.moveToPosition(it); c.getString(0) }
        }
    }

    private fun deleteBank() = database(SQLiteDatabase.OPEN_READWRITE).use {
        it.execSQL("DELETE FROM passwords_table WHERE title = 'Bank'")
    }

    /** Answers the document picker that the last tap opened. */
    private fun pick(file: File?, action: String) {
        // Takes the request the last tap recorded and removes it from the shadow's queue, so the
        // next pick gets the next request.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        // A null file answers as a cancelled picker, with no data, as when the user backs out.
        val result = if (file == null) Activity.RESULT_CANCELED else Activity.RESULT_OK
        shadowOf(activity).receiveResult(request.intent, result, file?.let { Intent().setData(Uri.fromFile(it)) })
        compose.waitForIdle()
    }

    private fun restoreFrom(file: File?) {
        compose.onNodeWithText("Restore").performClick()
        pick(file, Intent.ACTION_OPEN_DOCUMENT)
    }

    private fun enterPin(pin: String) {
        pin.forEach { compose.onNodeWithText(it.toString()).performClick() }
        // Advances the test clock by 400 ms, so time-based work started by the last digit can
        // finish before the screen is checked.
        compose.mainClock.advanceTimeBy(400)
        compose.waitForIdle()
    }

    /** Lets the restore's 3 s countdown run; true when it asked ProcessPhoenix for the restart. */
    private fun restartStarted(): Boolean {
        // Four seconds covers the 3 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Drains every activity started on the application, since others can be queued ahead of
        // the restart.
        val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.toList()
        val phoenix = started.firstOrNull { it.component?.className == "com.jakewharton.processphoenix.PhoenixActivity" }
        val next = phoenix?.getParcelableArrayListExtra("phoenix_restart_intents", Intent::class.java)
        // True only when the restart carries exactly one intent and it opens OnboardingActivity.
        return next?.single()?.component?.className == "com.telmevik.secure.presentation.OnboardingActivity"
    }

    @Test
    fun backupRestoreBiometricsAndPolicies() {
        PrefStore(activity).setLockPin("123456")
        val passwords = ViewModelProvider(activity)[PasswordViewModel::class.java]
        // Both rows are saved through the app's own view model, the same path the editor's Save
        // uses.
        passwords.savePassword(PasswordEntry(0, "Mail", "me", "YQ==", "", "", Date(), false, "blue"))
        passwords.savePassword(PasswordEntry(0, "Bank", "acct42", "Yg==", "", "", Date(), false, "blue"))
        // The saves run asynchronously, so the test waits until both rows are in the file.
        compose.waitUntil(5000) { titles().size == 2 }
        compose.onNodeWithContentDescription("Settings").performClick()

        compose.onNodeWithText("Backup").performClick()
        compose.onNodeWithText("Choose file").performClick()
        val backup = File(activity.cacheDir, "backup.zip")
        pick(backup, Intent.ACTION_CREATE_DOCUMENT)
        // The backup is written asynchronously, so the zip is read only once the file has content.
        compose.waitUntil(5000) { backup.length() > 0 }
        assertEquals(setOf("secure_app_db", "prefs.txt"), ZipFile(backup).use { z -> z.entries().toList().map { it.name }.toSet() })
        // A file that cannot be written is reported, not taken for a backup.
        compose.onNodeWithText("Backup").performClick()
        compose.onNodeWithText("Choose file").performClick()
        // The "missing" folder does not exist, so the file cannot be written there.
        pick(File(activity.cacheDir, "missing/backup.zip"), Intent.ACTION_CREATE_DOCUMENT)
        // Calling waitForIdle inside the condition keeps the app's work running while the toast is
        // polled.
        compose.waitUntil(5000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Backup failed" }
        ShadowToast.reset()
        // Bank is removed after the backup, so a successful restore must bring it back.
        deleteBank()

        // A plain text file is not a zip, and the restore reports failure without asking for a
        // PIN.
        restoreFrom(File(activity.cacheDir, "notes.txt").apply { writeText("not a backup") })
        assertEquals("Restore failed", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // A cancelled picker is reported the same way.
        restoreFrom(null)
        assertEquals("Restore failed", ShadowToast.getTextOfLatestToast())

        restoreFrom(backup)
        enterPin("111111")
        // A wrong PIN keeps the dialog open with an error and restores nothing.
        compose.onNodeWithText("Incorrect PIN, try again").assertExists()
        enterPin("123456")
        // Bank is back, so the database from the zip replaced the current one.
        compose.waitUntil(5000) { titles() == listOf("Bank", "Mail") }
        assertTrue(restartStarted())
        // The PIN dialog is gone, and a second restore asks for the PIN and restores again.
        compose.onAllNodes(isRoot()).assertCountEquals(1)
        deleteBank()
        restoreFrom(backup)
        enterPin("123456")
        compose.waitUntil(5000) { titles() == listOf("Bank", "Mail") }
        assertTrue(restartStarted())

        // The restore turned biometrics off. One tap turns the switch on, and leaving and
        // reopening Settings shows that PrefStore kept the change.
        compose.onNode(isToggleable()).assertIsOff().performClick()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNode(isToggleable()).assertIsOn()
        assertTrue(PrefStore(activity).biometricsEnabled)

        compose.onNodeWithText("Privacy Policy").performClick()
        compose.onNodeWithText("This policy says what the app does with your information.").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Open Source Licenses").performClick()
        compose.onNodeWithText("This app is built with the following open-source libraries.").assertExists()
    }
}
