/*
 * Key strings for the app's preferences. PrefStore reads most of them from the default settings
 * file. It keeps PIN_LOCK_CODE in the encrypted file and APP_BACKGROUND_TIMESTAMP in
 * app_preferences.
 */
package com.telmevik.secure.common

object PrefKeys {
    // Preferences
    const val USE_GRID_LAYOUT = "use_grid_layout"
    const val DUMMY_DATA = "dummy_data"
    const val FIRST_TIME = "first_time"
    const val PASSWORD_SORT_BY = "password_sort_by"
    const val BIOMETRIC_ENABLED = "biometric_enabled"
    const val PIN_LOCK_CODE = "pin_lock_code"
    const val APP_BACKGROUND_TIMESTAMP = "time_app_background"
    const val DEBUG_PREFERENCES = "debug_prefs"
    const val BACKUP = "backup"
    const val RESTORE = "restore"
    const val ABOUT_APP = "about"
    const val AUTO_LOCK = "auto_lock"
    const val AUTO_LOCK_TIMEOUT_IN_MIN = "auto_lock_timeout_in_min"
}
