/*
 * Backs up and restores the app's Room database and its preference map through a single zip file,
 * using a temporary directory under the app's external files folder. For a backup, startBackup
 * copies the database file and serializes prefStore.preferenceMap into that directory, zips both
 * into temp.backup, copies the zip to the user's Uri and then removes the loose copies. A restore
 * runs in steps: unzipAndGetRestoreDirectory extracts the chosen zip into the same directory,
 * extractPinFromBackupFile can read the stored PIN from it, startRestore applies preferences and
 * then the database file, and clearTempUnzipFiles removes what is left over.
 */
package com.telmevik.secure.common.util

import android.content.Context
import android.net.Uri
import android.util.Log
import com.telmevik.secure.R
import com.telmevik.secure.common.PrefKeys
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.common.extensions.decodeFromBase64
import com.telmevik.secure.common.extensions.maybeClearZipValidationCallback
import com.telmevik.secure.data.AppDatabase
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class PersistentDataManager(
    private val database: AppDatabase,
    private val prefStore: PrefStore
) {
    /**
     * Chunk size in bytes for each read while zipping, and the buffer size of the input stream
     * that feeds those reads.
     */
    private val bufferSize = 80000
    private val TAG = PersistentDataManager::class.simpleName
    /**
     * Exact class names that a preference backup stream may contain; any other class makes
     * deserialization fail.
     */
    private val preferenceMapClasses = setOf(
        "java.util.HashMap",
        "java.util.LinkedHashMap",
        "java.util.TreeMap",
        "java.util.HashSet",
        "java.util.LinkedHashSet",
        "java.util.TreeSet",
        "java.util.ArrayList",
        "java.lang.String",
        "java.lang.Boolean",
        "java.lang.Integer",
        "java.lang.Long",
        "java.lang.Float",
        "java.lang.Double",
        "java.lang.Number"
    )
    /**
     * Name prefixes accepted in addition to the exact names, which covers the Collections wrapper
     * classes and Kotlin collection classes that a map may be serialized as.
     */
    private val preferenceMapClassPrefixes = listOf("java.util.Collections$", "kotlin.collections.")

    /**
     * Every object graph read from a preference backup passes through this stream. resolveClass
     * rejects unlisted classes before they are loaded, so reading throws InvalidClassException and
     * each caller turns that into a null or false result.
     */
    private fun openPreferenceStream(prefsFile: File): ObjectInputStream =
        object : ObjectInputStream(FileInputStream(prefsFile)) {
            override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                val name = desc.name
                if (name !in preferenceMapClasses && preferenceMapClassPrefixes.none { name.startsWith(it) }) {
                    throw InvalidClassException(name, "Unexpected class in preference backup")
                }
                return super.resolveClass(desc)
            }
        }

    /**
     * Back up the app's preferences and room database file into a zip and copy it to the
     * file chosen by the user.
     *
     * @param context needed for building paths to store files to backup file
     * @param backupFileUri Uri of the file to store backup to
     * @return true when the backup reached the chosen file, false on any failure
     */
    fun startBackup(context: Context?, backupFileUri: Uri): Boolean {
        Log.i(TAG, "startBackup for $backupFileUri")
        val backupFileName = "temp.backup"
        // Holds the database copy and the preference file so that the finally block can delete
        // both whether the backup succeeds or fails.
        val filesToBeZipped: MutableList<File?> = ArrayList()
        return try {
            val appDirectory = getTempDirectory(context)
            // The path of the open database. If it is null, the !! throws, the catch returns
            // false, and nothing is written.
            val appDbFileToBackup = database.openHelper.writableDatabase.path!!
            // Null when the database file does not exist at that path or could not be copied.
            val appDbBackupFile = backupDbFile(
                appDbFileToBackup,
                appDirectory.path + "/" + "secure_app_db"
            )
            val prefBackupFile = File(appDirectory, PrefStore.BACKUP_FILE_NAME)
            Log.i(TAG, "prefBackup -> $prefBackupFile")
            backupPreferences(prefBackupFile)
            filesToBeZipped.add(appDbBackupFile)
            filesToBeZipped.add(prefBackupFile)
            Log.i(TAG, "zipFiles content -> $filesToBeZipped")
            // The zip is built as temp.backup in the temporary directory before it is copied to
            // the user's Uri.
            if (zip(filesToBeZipped, appDirectory.path, backupFileName)) {
                Log.i(TAG, "zip created successfully")
                val zipFileUri = Uri.fromFile(File(appDirectory, backupFileName))
                val zipInputStream = context?.contentResolver?.openInputStream(zipFileUri)
                val backupOutputStream = context?.contentResolver?.openOutputStream(backupFileUri)
                // A failed copy becomes an exception so the catch logs it and returns false, and
                // the delete of temp.backup below is skipped.
                if (!copyFileStreams(zipInputStream, backupOutputStream)) {
                    throw Exception("Failed to copy backup files")
                }
                // The temporary zip is deleted only after a successful copy. If the copy fails,
                // temp.backup stays in the directory.
                File(appDirectory, backupFileName).delete()
                true
            } else false
        } catch (e: Exception) {
            Log.i(TAG, "Exception in startBackup: ${e.printStackTrace()}")
            false
        } finally {
            // Runs after a success, a false return or an exception, so the database copy and the
            // preference file never outlive the call.
            for (toDelete in filesToBeZipped) {
                if (toDelete != null && toDelete.exists()) {
                    toDelete.delete()
                }
            }
        }
    }

    /**
     * Restores preferences and room database
     *
     * @param context used to locate the temporary restore directory
     */
    fun startRestore(context: Context?): Boolean {
        return try {
            val appDirectory = getTempDirectory(context)
            restorePreferences(appDirectory.path) &&
                    restoreDbFile(appDirectory.path, "secure_app_db")
        } catch (e: Exception) {
            Log.i(TAG, "Exception startRestore: ${e.printStackTrace()}")
            false
        }
    }

    /**
     * Returns the directory path even if extraction stopped partway, because unzip logs entry
     * errors and stops without throwing. Returns null only when opening the Uri or the zip stream
     * throws.
     */
    fun unzipAndGetRestoreDirectory(context: Context?, restoreFileUri: Uri): String? {
        Log.i(TAG, "unzipAndGetRestoreDirectory for $restoreFileUri")
        return try {
            val appDirectory = getTempDirectory(context)
            val backupInputStream = context?.contentResolver?.openInputStream(restoreFileUri)
            unzip(backupInputStream, appDirectory.path)
            appDirectory.path
        } catch (e: Exception) {
            Log.i(TAG, "Exception startRestore: ${e.printStackTrace()}")
            null
        }
    }

    /**
     * Reads the PIN from the extracted preference backup without applying anything. Returns null
     * if the file is missing, holds a rejected class, lacks the key or cannot be decoded.
     */
    fun extractPinFromBackupFile(tempDirectory: String): String? {
        val prefBackupFile = File(tempDirectory, PrefStore.BACKUP_FILE_NAME)
        Log.i(TAG, "prefBackupFile -> $prefBackupFile")
        var objectInputStream: ObjectInputStream? = null
        return try {
            objectInputStream = openPreferenceStream(prefBackupFile)
            val preferenceMap = objectInputStream.readObject() as Map<String, Any?>
            (preferenceMap[PrefKeys.PIN_LOCK_CODE] as String?)?.decodeFromBase64()
        } catch (e: Exception) {
            null
        } finally {
            try {
                objectInputStream?.close()
            } catch (exp: IOException) {
                // Ignore
            }
        }
    }

    /**
     * Returns true only when the preference file existed and was deleted, and the database copy
     * was either absent or deleted. For example, if the preference file is missing, the result is
     * false even when the database copy is deleted.
     */
    fun clearTempUnzipFiles(context: Context?): Boolean {
        val tempDirectory = getTempDirectory(context).path
        val prefBackupFile = File(tempDirectory, PrefStore.BACKUP_FILE_NAME)
        val isSuccess = if (prefBackupFile.exists()) prefBackupFile.delete() else false
        val restoredDbFile = File(tempDirectory, "secure_app_db")
        return if (restoredDbFile.exists()) isSuccess and restoredDbFile.delete() else isSuccess
    }

    /**
     * Builds the path from the external files directory plus the app name string, for example
     * <externalFiles>/<app_name>.
     */
    private fun getTempDirectory(context: Context?) =
        createDirIfNotExist(context?.getExternalFilesDir(null)?.path + "/" + context?.getString(R.string.app_name))

    /**
     * mkdir creates only the last path segment, and its result is ignored, so the caller gets the
     * File whether or not the directory exists.
     */
    private fun createDirIfNotExist(path: String?): File {
        Log.i(TAG, "createDirIfNotExist for $path")
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    /**
     * Returns the copy, or null when the source database file is absent or the channel copy fails.
     */
    private fun backupDbFile(fileToBackup: String, destPath: String): File? {
        val from = File(fileToBackup)
        val to = File(destPath)
        return if (from.exists() && copyFile(from, to, false)) {
            to
        } else null
    }

    /**
     * The streams are opened before the try, so a missing source or an unwritable target throws to
     * the caller instead of returning false. Only errors during transferTo make the result false.
     */
    private fun copyFile(fromFile: File, toFile: File, shouldDeleteOriginalFile: Boolean): Boolean {
        var isCopySuccessful = true
        val from = FileInputStream(fromFile)
        val to = FileOutputStream(toFile)
        var fromChannel: FileChannel? = null
        var toChannel: FileChannel? = null
        try {
            fromChannel = from.channel
            toChannel = to.channel
            fromChannel.transferTo(0, fromChannel.size(), toChannel)
        } catch (ignored: Exception) {
            isCopySuccessful = false
        } finally {
            try {
                fromChannel?.close()
            } finally {
                toChannel?.close()
            }
            // The original is deleted even when the copy failed, so a restore also removes its
            // temporary database file in that case.
            if (shouldDeleteOriginalFile) {
                fromFile.delete()
            }
        }
        return isCopySuccessful
    }

    /**
     * Errors are only logged, so the file can be empty or partial and startBackup still zips it.
     */
    private fun backupPreferences(prefsFile: File) {
        var oos: ObjectOutputStream? = null
        try {
            oos = ObjectOutputStream(FileOutputStream(prefsFile))
            oos.writeObject(prefStore.preferenceMap)
        } catch (e: Exception) {
            Log.i(TAG, "Exception in backupPreferences: ${e.printStackTrace()}")
        }

        try {
            oos?.flush()
            oos?.close()
        } catch (ex: IOException) {
            Log.i(TAG, "IOException in backupPreferences: = ${ex.printStackTrace()}")
        }
    }

    /**
     * Applies the deserialized map through prefStore.restoreFromPreferenceMap, and that call's
     * result becomes the return value. Any exception gives false.
     */
    private fun restorePreferences(tempDirectory: String): Boolean {
        var isSuccess = false
        val prefBackupFile = File(tempDirectory, PrefStore.BACKUP_FILE_NAME)
        Log.i(TAG, "prefBackupFile -> $prefBackupFile")
        var ois: ObjectInputStream? = null
        try {
            ois = openPreferenceStream(prefBackupFile)
            val prefMap = ois.readObject() as Map<String, Any?>
            isSuccess = prefStore.restoreFromPreferenceMap(prefMap)
            try {
                ois.close()
            } catch (ex: IOException) {
                //do nothing
            }
        } catch (e: Exception) {
            Log.i(TAG, "Exception in restorePreferences. Error = ${e.printStackTrace()}")
            try {
                ois?.close()
            } catch (ex: IOException) {
                //do nothing
            }
            isSuccess = false
        }

        // The backup file is removed after every attempt, so a second restore needs a new unzip.
        if (prefBackupFile.exists()) {
            prefBackupFile.delete()
        }

        return isSuccess
    }

    /**
     * Each entry is named after the text that follows the last '/' in the file's path, so the
     * backup holds the database copy and the preference file at the zip's root.
     */
    private fun zip(filesToBeZipped: List<File?>, zipDirectory: String?, zipFileName: String?): Boolean {
        var isSuccess = true
        try {
            var bytesRead: Int
            val data = ByteArray(bufferSize)
            val dest = FileOutputStream("$zipDirectory/$zipFileName")
            val bufferedDest = BufferedOutputStream(dest)
            val out = ZipOutputStream(bufferedDest)
            // use closes each stream also when reading or writing throws.
            out.use {
                for (toBeZipped in filesToBeZipped) {
                    val sourceFile = FileInputStream(toBeZipped)
                    val bufferedInSource = BufferedInputStream(sourceFile, bufferSize)
                    bufferedInSource.use {
                        val entry = ZipEntry(
                            toBeZipped?.path?.substring(
                                toBeZipped.path.lastIndexOf("/") + 1
                            )
                        )
                        out.putNextEntry(entry)
                        while (bufferedInSource.read(data, 0, bufferSize).also { bytesRead = it } != -1) {
                            out.write(data, 0, bytesRead)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.i(TAG, "Exception in zip: ${e.printStackTrace()}")
            isSuccess = false
        }
        return isSuccess
    }

    /**
     * Writes each entry under unzipDirectory. The first entry that fails, including a rejected
     * path, is logged and stops the loop, so the entries before it remain on disk.
     */
    private fun unzip(uriInputStream: InputStream?, unzipDirectory: String) {
        var entry: ZipEntry?
        val zip = ZipInputStream(uriInputStream)
        createDirIfNotExist(unzipDirectory)
        maybeClearZipValidationCallback()
        try {
            entry = zip.nextEntry
            while (entry != null) {
                try {
                    val outFile = File(unzipDirectory + "/" + entry.name)
                    // Refuse entries that would be written outside of the target directory
                    if (!outFile.canonicalPath.startsWith(File(unzipDirectory).canonicalPath + File.separator)) {
                        throw SecurityException("Zip entry outside of target directory: ${entry.name}")
                    }
                    if (entry.isDirectory) {
                        createDirIfNotExist(outFile.path)
                    } else {
                        val out = FileOutputStream(outFile)
                        val dest = BufferedOutputStream(out)
                        val buffer = ByteArray(1024)
                        var len:Int
                        try {
                            // Reading the ZipInputStream returns -1 at the end of the current
                            // entry, not at the end of the archive.
                            while (zip.read(buffer).also { len = it } != -1) {
                                dest.write(buffer, 0, len)
                            }
                            zip.closeEntry()
                        } finally {
                            dest.close()
                            out.close()
                        }
                    }
                    maybeClearZipValidationCallback()
                    entry = zip.nextEntry
                } catch (ex: Exception) {
                    Log.i(TAG, "Exception in unzip: ${ex.printStackTrace()}")
                    break
                }
            }
        } finally {
            zip.close()
        }
    }

    /**
     * Copies in 1024-byte chunks and closes both streams through use. Returns true without copying
     * when either stream is null, and false only when reading or writing throws.
     */
    private fun copyFileStreams(inputStream: InputStream?, outputStream: OutputStream?): Boolean {
        if (inputStream == null) return true
        try {
            inputStream.use { input ->
                outputStream?.use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, 0, length)
                    }
                }
            }
            return true
        } catch (e: Exception) {
            Log.i(TAG, "Exception in copying file streams: ${e.printStackTrace()}")
            return false
        }
    }

    /**
     * Overwrites the file at the live database path with the extracted copy, and copyFile then
     * deletes that copy. Returns false when no extracted file exists.
     */
    private fun restoreDbFile(tempDir: String, nameOfFileToRestore: String): Boolean {
        var isSuccess = false
        val appDatabasePath = database.openHelper.writableDatabase.path
        val dbRestore = File(appDatabasePath)
        val tempDbFile = File("$tempDir/$nameOfFileToRestore")
        if (tempDbFile.exists()) {
            isSuccess = copyFile(fromFile = tempDbFile, toFile = dbRestore, true)
        }
        return isSuccess
    }
}
