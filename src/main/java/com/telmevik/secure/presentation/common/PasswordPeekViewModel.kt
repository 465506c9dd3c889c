package com.telmevik.secure.presentation.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.domain.use_case.PasswordUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model with password update function
 */
@HiltViewModel
class PasswordPeekViewModel @Inject constructor(
    private val useCase: PasswordUseCase,
) : ViewModel() {

    /**
     * Returns password
     */
    suspend fun getPassword(id: Long) = useCase.getPasswordSuspending(id)

    /**
     * Update the password
     *
     * Automatically handles update on the I/O thread
     */
    fun updatePassword(password: PasswordEntry) {
        // The caller gets no result or error. The job is cancelled with viewModelScope when the
        // ViewModel is cleared, so a pending update may not complete.
        viewModelScope.launch(Dispatchers.IO) {
            useCase.updatePassword(password)
        }
    }

}
