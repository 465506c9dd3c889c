/*
 * Serves as the domain layer over a password-entry repository. Reads, writes, deletes and searches
 * pass straight through to it, while the recent-entries list and the strength check are computed
 * here. The suspend methods must be called from a coroutine.
 */
package com.telmevik.secure.domain.use_case

import com.telmevik.secure.data.entity.PasswordEntry
import com.telmevik.secure.domain.repository.PasswordEntryRepository
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each regex must match the whole string, so the surrounding .* lets one qualifying character
 * anywhere satisfy it; e.g. "abc1" matches NUMBER_REGEX.
 */
private const val NUMBER_REGEX = ".*\\d.*"
private const val UPPERCASE_REGEX = ".*[A-Z].*"
private const val SPECIAL_CHAR_REGEX = ".*[!@#$%^&*].*"

class PasswordUseCase(
    private val repository: PasswordEntryRepository
) {

    /**
     * Compiled once per instance and reused by every strength check.
     */
    private val numberPattern: Pattern = Pattern.compile(NUMBER_REGEX)
    private val uppercasePattern: Pattern = Pattern.compile(UPPERCASE_REGEX)
    private val specialCharPattern: Pattern = Pattern.compile(SPECIAL_CHAR_REGEX)

    fun getPassword(id: Long): Flow<PasswordEntry?> {
        return repository.getPasswordById(id)
    }

    suspend fun getPasswordSuspending(id: Long): PasswordEntry? {
        return repository.getPasswordByIdSuspending(id)
    }

    fun getPasswords(): Flow<List<PasswordEntry>> {
        return repository.getPasswords()
    }

    // Newest entries first (highest id), limited to count
    fun getRecentlyAddedPasswords(count: Int): Flow<List<PasswordEntry>> {
        // Every list the repository flow emits is re-sorted; take yields an empty list for a count
        // of 0 and throws for a negative one.
        return getPasswords().map { passwords ->
            passwords
                .sortedByDescending {
                    it.id
                }
                .take(count)
        }
    }

    suspend fun insertPassword(entry: PasswordEntry) {
        repository.insertPassword(entry)
    }

    suspend fun updatePassword(entry: PasswordEntry) {
        repository.updatePassword(entry)
    }

    suspend fun deletePassword(entry: PasswordEntry) {
        repository.deletePassword(entry)
    }

    fun searchPasswords(query: String): Flow<List<PasswordEntry>> {
        return repository.searchPasswords(query)
    }

    /**
     * The four checks run independently, so every failed rule is recorded in check order: "abc"
     * gives Length, Uppercase, SpecialChar, Number, and an empty string fails all four.
     */
    fun checkPasswordStrength(password: String): PasswordStrength {
        val weakPasswordReasons = mutableListOf<WeakPasswordReason>()

        if (password.length < 8) {
            weakPasswordReasons.add(WeakPasswordReason.Length)
        }
        if (!uppercasePattern.matcher(password).matches()) {
            weakPasswordReasons.add(WeakPasswordReason.Uppercase)
        }
        if (!specialCharPattern.matcher(password).matches()) {
            weakPasswordReasons.add(WeakPasswordReason.SpecialChar)
        }
        if (!numberPattern.matcher(password).matches()) {
            weakPasswordReasons.add(WeakPasswordReason.Number)
        }

        // A Strong result needs an empty list; any failure yields Weak carrying the collected
        // reasons.
        return when {
            weakPasswordReasons.isEmpty() -> PasswordStrength.Strong
            else -> PasswordStrength.Weak(weakPasswordReasons)
        }
    }

}
