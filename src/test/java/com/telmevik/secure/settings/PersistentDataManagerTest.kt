/*
 * Tests PersistentDataManager's backup and restore against the app's real database and PrefStore,
 * both built as AppModule builds them. A backup is a zip holding the database file and a
 * prefs.txt. A restore runs in three calls: unzip into a folder under the external files directory
 * named after the app, read the PIN from that folder, then startRestore puts the data and
 * preferences back. The other two tests check that a preferences file holding a value of an
 * unexpected class yields no PIN and no restore, and that an entry whose name climbs out of the
 * folder is not written outside it.
 */
package com.telmevik.secure.settings

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidkeystore.AndroidKeyStoreProvider
import com.telmevik.secure.R
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.common.util.PersistentDataManager
import com.telmevik.secure.core.di.AppModule
import com.telmevik.secure.data.entity.PasswordEntry
import java.io.File
import java.io.ObjectOutputStream
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules that backup and restore rest on (PersistentDataManager and PrefStore). */
@RunWith(AndroidJUnit4::class)
class PersistentDataManagerTest {
    init {
        AndroidKeyStoreProvider.install()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefStore = PrefStore(context)
    /**
     * The database is file-based rather than in-memory because the backup zips its file by name.
     */
    private val database = AppModule.provideAppDatabase(context, prefStore)
    private val manager = PersistentDataManager(database, prefStore)
    /**
     * The folder unzipAndGetRestoreDirectory writes into and returns, as the last test asserts.
     */
    private val tempDir = File(context.getExternalFilesDir(null), context.getString(R.string.app_name))

    private fun password(title: String) = PasswordEntry(0, title, "me", "YQ==", "", "", Date(), false, "blue")

    /**
     * Reads the titles through the open helper with plain SQL, sorted by title, so the check does
     * not go through any DAO.
     */
    private fun titles() = database.openHelper.readableDatabase
        .query("SELECT title FROM passwords_table ORDER BY title").use { c ->
            List(c.count) { c.moveToPosition(it); c.getString(0) }
        }

    @Test
    fun backupThenRestoreBringsBackDataAndPreferencesWithBiometricsOff() {
        prefStore.setLockPin("123456")
        prefStore.isGridLayout = true
        prefStore.biometricsEnabled = true
        // Mail exists at backup time. Bank is added afterwards and must be gone once the backup is
        // restored.
        runBlocking { database.passwordEntryDao().insertPassword(password("Mail")) }
        val backup = File(context.cacheDir, "backup.zip")
        manager.startBackup(context, Uri.fromFile(backup))
        // The zip holds exactly two entries, the database file and the preferences file.
        assertEquals(setOf("secure_app_db", "prefs.txt"), ZipFile(backup).use { z -> z.entries().toList().map { it.name }.toSet() })

        // These changes after the backup make the restored values distinguishable from the current
        // ones.
        prefStore.setLockPin("000000")
        prefStore.isGridLayout = false
        runBlocking { database.passwordEntryDao().insertPassword(password("Bank")) }
        val dir = manager.unzipAndGetRestoreDirectory(context, Uri.fromFile(backup))!!
        // The PIN read from the unzipped folder is the one stored at backup time, not the current
        // "000000".
        assertEquals("123456", manager.extractPinFromBackupFile(dir))
        assertTrue(manager.startRestore(context))

        assertEquals("123456", prefStore.getLockPin())
        assertTrue(prefStore.isGridLayout)
        // Biometrics were on when the backup was made, yet they are off after the restore.
        assertFalse(prefStore.biometricsEnabled)
        // Only Mail remains: the restore replaces the database as it was at backup time.
        assertEquals(listOf("Mail"), titles())
    }

    @Test
    fun preferencesHoldingAnotherClassAreRefused() {
        prefStore.setLockPin("000000")
        tempDir.mkdirs()
        ObjectOutputStream(File(tempDir, "prefs.txt").outputStream()).use {
            // The map holds a Date beside the PIN key. The Date is serializable, yet the whole
            // file is refused.
            it.writeObject(hashMapOf("pin_lock_code" to "MTIzNDU2", "when" to Date()))
        }
        // With no PIN read and the restore refused, the current PIN stays as it was.
        assertNull(manager.extractPinFromBackupFile(tempDir.path))
        assertFalse(manager.startRestore(context))
        assertEquals("000000", prefStore.getLockPin())
    }

    @Test
    fun unzipRefusesAnEntryOutsideItsFolder() {
        val zip = File(context.cacheDir, "evil.zip")
        ZipOutputStream(zip.outputStream()).use {
            // The "../" prefix would resolve the entry to tempDir's parent folder.
            it.putNextEntry(ZipEntry("../evil.txt"))
            it.write("x".toByteArray())
        }
        // The unzip still returns the restore folder rather than failing.
        assertEquals(tempDir.path, manager.unzipAndGetRestoreDirectory(context, Uri.fromFile(zip)))
        assertFalse(File(tempDir.parentFile, "evil.txt").exists())
        // The refused entry leaves no usable preferences in the folder, so no PIN is read from it.
        assertNull(manager.extractPinFromBackupFile(tempDir.path))
    }
}
