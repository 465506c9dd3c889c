/*
 * Navigation destinations, each holding a route string. Password, Note and Card take their route
 * from a fixed constant in their companion object and keep the item id as a separate field.
 */
package com.telmevik.secure.presentation.common

sealed class Destination(var route: String) {

    object Home : Destination("home")

    object Settings : Destination("settings")

    object Search : Destination("search")

    object AllPasswords : Destination("all_passwords")

    object AllNotes : Destination("all_notes")

    object AllCards : Destination("all_cards")

    /**
     * Here route resolves to the companion constant "password", so the route string does not
     * include the id.
     */
    class Password(val id: Long) : Destination(route) {
        companion object {
            const val route = "password"
        }
    }

    /**
     * Note also holds type next to id, and neither value is part of the route.
     */
    class Note(val id: Long, val type: String) : Destination(route) {
        companion object {
            const val route = "note"
        }
    }

    class Card(val id: Long) : Destination(route) {
        companion object {
            const val route = "card"
        }
    }

    object OpenSourceLicenses : Destination("open_source_licenses")

    object PrivacyPolicy : Destination("privacy_policy")

}
