/*
 * Drives the password edit screen from a navigation argument id. The id is read once from saved
 * state. It decides both what uiState emits and whether savePassword inserts or updates. Reading
 * the stored entry and every write go through PasswordUseCase. Writes run on the IO dispatcher in
 * viewModelScope and are cancelled when the ViewModel is cleared.
 */
package com.telmevik.secure.presentation.password.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmevik.secure.common.extensions.isIdInvalid
import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.domain.use_case.PasswordStrength
import com.telmevik.secure.domain.use_case.PasswordUseCase
import com.telmevik.secure.presentation.common.NavConstants

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PasswordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val passwordUseCase: PasswordUseCase
): ViewModel() {

    /**
     * A missing argument falls back to -1, which marks a new entry.
     */
    val id: Long = savedStateHandle[NavConstants.PASSWORD_ID] ?: -1

    /**
     * For an existing id, null results from the query are dropped, so an absent or deleted entry
     * leaves the state at Loading. WhileSubscribed(5000) keeps the query alive for five seconds
     * after the last collector stops, so a brief gap does not restart it.
     */
    val uiState: StateFlow<PasswordUiState> = when (id) {
        -1L -> flowOf(PasswordUiState.New)
        else -> passwordUseCase.getPassword(id).filterNotNull().map { PasswordUiState.Edit(it) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = PasswordUiState.Loading
    )

    fun checkPasswordStrength(password: String): PasswordStrength {
        return passwordUseCase.checkPasswordStrength(password)
    }

    fun savePassword(passwordEntry: PasswordEntry) {
        viewModelScope.launch (Dispatchers.IO) {
            // Insert or update is chosen from the screen's id, not from any id carried inside
            // passwordEntry.
            if (id.isIdInvalid()) {
                passwordUseCase.insertPassword(passwordEntry)
            } else {
                passwordUseCase.updatePassword(passwordEntry)
            }
        }
    }

    fun deletePassword(passwordEntry: PasswordEntry) {
        viewModelScope.launch (Dispatchers.IO) {
            passwordUseCase.deletePassword(passwordEntry)
        }
    }
}
