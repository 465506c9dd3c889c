/*
 * Hilt entry-point application class that forces the whole app into light mode when the process
 * starts.
 */
package com.telmevik.secure

import androidx.appcompat.app.AppCompatDelegate
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MainApplication: Hilt_MainApplication() {

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
