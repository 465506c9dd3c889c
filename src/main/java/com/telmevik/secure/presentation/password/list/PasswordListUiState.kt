/*
 * States of the password list screen: loading, or the loaded entries together with the sort order
 * used to arrange them.
 */
package com.telmevik.secure.presentation.password.list

import com.telmevik.secure.common.PasswordSortOrder
import com.telmevik.secure.data.entity.PasswordEntry

sealed class PasswordListUiState {
    object Loading : PasswordListUiState()
    data class Success(
        val passwords: List<PasswordEntry>,
        val sortOrder: PasswordSortOrder
    ) : PasswordListUiState()
}
