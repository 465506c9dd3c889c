/*
 * Supplies the password list screen with entries sorted by the user's chosen order. The stored
 * entries from PasswordUseCase are combined with the order held in sortBy, so a change to either
 * produces a freshly sorted Success state. changeSortOrder saves the choice to PrefStore and
 * pushes it into sortBy.
 */
package com.telmevik.secure.presentation.password.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmevik.secure.common.PasswordSortOrder
import com.telmevik.secure.common.PrefStore
import com.telmevik.secure.domain.use_case.PasswordUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PasswordListViewModel @Inject constructor(
    passwordUseCase: PasswordUseCase,
    val prefStore: PrefStore
): ViewModel() {

    /**
     * Seeded from PrefStore, so a new instance starts with the last saved order.
     */
    private val sortBy = MutableStateFlow(prefStore.passwordSortBy)

    // Starred entries first, then by the selected sort order
    val uiState: StateFlow<PasswordListUiState> =
        combine(passwordUseCase.getPasswords(), sortBy) { passwords, order ->
            PasswordListUiState.Success(
                passwords = when (order is PasswordSortOrder.LastUpdated) {
                    true -> {
                        // Kotlin sorts are stable, so the second pass by isStarred keeps date
                        // order inside each group, and descending on a Boolean puts true first.
                        // For example, A (unstarred, newest) and B (starred, oldest) come out as
                        // B, A.
                        passwords
                            .sortedByDescending { it.lastUpdated }
                            .sortedByDescending { it.isStarred }
                    }
                    false -> {
                        // Same stable two-pass scheme: title order within the starred and
                        // unstarred groups.
                        passwords
                            .sortedBy { it.title }
                            .sortedByDescending { it.isStarred }
                    }
                },
                sortOrder = order,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = PasswordListUiState.Loading
        )

    fun changeSortOrder(sortOrder: PasswordSortOrder) {
        prefStore.passwordSortBy = sortOrder
        // tryEmit always succeeds on a MutableStateFlow. Picking the current order again emits an
        // equal value, which triggers no re-sort.
        sortBy.tryEmit(sortOrder)
    }
}
