/*
 * Wraps three preference stores behind typed properties. The default settings file holds user
 * options, a private app_preferences file holds the background timestamp, and an encrypted file
 * holds the lock PIN. Getters read the store on each access, and setters save asynchronously with
 * apply. preferenceMap and restoreFromPreferenceMap form a backup round trip. The settings file
 * plus a Base64-encoded PIN go out. On restore the PIN is decoded into the encrypted store and
 * biometrics are switched off.
 */
package com.telmevik.secure.common

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.telmevik.secure.common.extensions.decodeFromBase64
import com.telmevik.secure.common.extensions.encodeToBase64
import com.telmevik.secure.common.util.Biometrics

private const val APP_PREFERENCES = "app_preferences"

class PrefStore(val context: Context) {
    
    private val settingsPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Kept apart from the settings file, so the timestamp is left out of preferenceMap backups.
     */
    private val appPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Base64 of a companion constant, so this returns the same string on every call.
     */
    val dbEncryptionKey: String
        get() = DEFAULT_DB_PASSWORD.encodeToBase64()

    val isDummyDataEnabled: Boolean
        get() = settingsPreferences.getBoolean(PrefKeys.DUMMY_DATA, false)

    var isGridLayout: Boolean
        get() = settingsPreferences.getBoolean(PrefKeys.USE_GRID_LAYOUT, false)
        set(value) = settingsPreferences.edit().putBoolean(PrefKeys.USE_GRID_LAYOUT, value).apply()

    val isBiometricsAvailable: Boolean
        get() = Biometrics.isAvailable(context)

    /**
     * True only while FIRST_TIME is absent; storing any value, even false, makes it false from
     * then on.
     */
    var isNewUser: Boolean
        get() = !settingsPreferences.contains(PrefKeys.FIRST_TIME)
        set(value) = settingsPreferences.edit().putBoolean(PrefKeys.FIRST_TIME, value).apply()

    /**
     * A missing or unrecognised stored string falls back to LastUpdated through
     * PasswordSortOrder.of.
     */
    var passwordSortBy: PasswordSortOrder
        get() = PasswordSortOrder.of(
            settingsPreferences.getString(PrefKeys.PASSWORD_SORT_BY, PasswordSortOrder.LastUpdated.value)
                ?: PasswordSortOrder.LastUpdated.value
        )
        set(value) = settingsPreferences.edit().putString(PrefKeys.PASSWORD_SORT_BY, value.value).apply()

    var biometricsEnabled: Boolean
        get() = settingsPreferences.getBoolean(PrefKeys.BIOMETRIC_ENABLED, false)
        set(value) = settingsPreferences.edit().putBoolean(PrefKeys.BIOMETRIC_ENABLED, value).apply()

    /**
     * Reads from the encrypted store and returns def, "NA" by default, when no PIN is saved.
     */
    fun getLockPin(def: String = "NA"): String {
        return securedPreferences.getString(PrefKeys.PIN_LOCK_CODE, def) ?: def
    }

    fun setLockPin(pin: String) {
        securedPreferences.edit().putString(PrefKeys.PIN_LOCK_CODE, pin).apply()
    }

    /**
     * Zero when never set.
     */
    var appBackgroundTimestamp: Long
        get() = appPreferences.getLong(PrefKeys.APP_BACKGROUND_TIMESTAMP, 0L)
        set(timestamp) = appPreferences.edit().putLong(PrefKeys.APP_BACKGROUND_TIMESTAMP, timestamp).apply()

    val isAutoLockEnabled: Boolean
        get() = settingsPreferences.getBoolean(PrefKeys.AUTO_LOCK, false)

    /**
     * Falls back to 30 minutes when nothing has been stored.
     */
    val autoLockTimeoutInMinutes: Int
        get() = settingsPreferences.getInt(PrefKeys.AUTO_LOCK_TIMEOUT_IN_MIN, DEFAULT_AUTO_LOCK_TIMEOUT_IN_MINUTES)

    /**
     * Snapshot for backup: every entry of the settings file, plus the PIN from the encrypted store
     * encoded as Base64, with an unset PIN read as an empty string before encoding.
     */
    val preferenceMap: Map<String, Any>
        get() {
            val map = mutableMapOf<String, Any>()
            settingsPreferences.all.forEach { (k, v) ->
                map[k] = v as Any
            }
            map[PrefKeys.PIN_LOCK_CODE] = getLockPin("").encodeToBase64()
            return map
        }

    /**
     * Entries are staged in one editor and written together by commit, which returns whether the
     * write succeeded. Any exception while staging, such as a PIN value that is not a String,
     * yields false without committing.
     */
    fun restoreFromPreferenceMap(prefMap: Map<String, *>): Boolean {
        return try {
            val editor = settingsPreferences.edit()
            prefMap.forEach { entry ->
                val key: String = entry.key
                val entryValue = entry.value
                when {
                    // Goes straight to the encrypted store with its own apply, not through the
                    // staged editor.
                    key == PrefKeys.PIN_LOCK_CODE -> setLockPin((entryValue as String).decodeFromBase64())
                    key == PrefKeys.BIOMETRIC_ENABLED -> editor.putBoolean(key, false) // Reset Biometrics
                    entryValue is String -> editor.putString(key, entryValue)
                    entryValue is Boolean -> editor.putBoolean(key, entryValue)
                    // Long, Float and string-set values match no branch and are dropped.
                    entryValue is Int -> editor.putInt(key, entryValue)
                }
            }
            editor.commit()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Declared before securedPreferences because Kotlin runs property initialisers in order, and
     * the encrypted store needs this alias when it is created.
     */
    private val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    private val securedPrefName = "pref_private"
    /**
     * Keys are encrypted with AES256-SIV and values with AES256-GCM under the master key alias
     * above.
     */
    private val securedPreferences: SharedPreferences =
        EncryptedSharedPreferences.create(
            securedPrefName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    companion object {
        const val BACKUP_FILE_NAME = "prefs.txt"
        private const val DEFAULT_DB_PASSWORD = "DB_PASSWORD_PLACEHOLDER"
        private const val DEFAULT_AUTO_LOCK_TIMEOUT_IN_MINUTES = 30
    }

}
