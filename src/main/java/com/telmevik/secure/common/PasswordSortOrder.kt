/*
 * Sort orders for the password list, each with a display string; of maps a stored string back, and
 * any text other than an exact "Name" gives LastUpdated.
 */
package com.telmevik.secure.common

sealed class PasswordSortOrder(val value: String) {
    object LastUpdated : PasswordSortOrder("Last updated")
    object Name : PasswordSortOrder("Name")

    companion object {
        fun of(order: String): PasswordSortOrder {
            return when (order) {
                Name.value -> Name
                else -> LastUpdated
            }
        }
    }
}
