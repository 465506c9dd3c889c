/*
 * Backs the settings screen by mirroring the biometric preference as a flow and handing backup and
 * restore to PersistentDataManager. extractPinFromBackupFile unzips a chosen file and reads a PIN
 * from it. handleRestore takes no file and calls startRestore, then restarts the app on success.
 */
package com.telmevik.secure.presentation.settings

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmevik.secure.R
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.common.extensions.showToast
import com.telmevik.secure.common.util.CommonUtils
import com.telmevik.secure.common.util.PersistentDataManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val prefStore: PrefStore,
    private val persistentDataManager: PersistentDataManager
) : ViewModel() {

    /**
     * Seeded from the stored preference at construction; in this class only toggleBiometric
     * updates it afterwards.
     */
    private val _biometricEnabled =
        MutableStateFlow(prefStore.biometricsEnabled)
    val biometricEnabled: StateFlow<Boolean> = _biometricEnabled.asStateFlow()


    /**
     * Inverts the stored value rather than the flow's value, saves it, then emits it. tryEmit on a
     * MutableStateFlow always succeeds.
     */
    fun toggleBiometric() {
        val newState = !prefStore.biometricsEnabled
        prefStore.biometricsEnabled = newState
        _biometricEnabled.tryEmit(newState)
    }

    /**
     * Does nothing for a null uri. On failure it shows a toast, switching to Main so the toast is
     * shown from the UI thread.
     */
    fun handleBackup(context: Context?, uri: Uri?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (uri == null) return@launch
            if (!persistentDataManager.startBackup(context, uri)) {
                withContext(Dispatchers.Main) {
                    context?.showToast(R.string.settings_screen_create_backup_failure_toast)
                }
            }
        }
    }

    /**
     * Runs on the caller's thread. It returns null if the uri is null or unzipping yields no
     * directory.
     */
    fun extractPinFromBackupFile(context: Context?, uri: Uri?): String? {
        if (uri == null) return null
        val restoreDir = persistentDataManager.unzipAndGetRestoreDirectory(context, uri)
        restoreDir?.let {
            return persistentDataManager.extractPinFromBackupFile(restoreDir)
        }
        return null
    }


    suspend fun handleRestore(context: Context?): Boolean {
        return withContext(Dispatchers.IO) {
            val isSuccess = persistentDataManager.startRestore(context)
            if (isSuccess) {
                // The restart happens only on success and with a non-null context; the result is
                // returned either way.
                withContext(Dispatchers.Main) {
                    context?.let {
                        CommonUtils.killAppAndRestart(it)
                    }
                }
            }
            isSuccess
        }

    }

}
