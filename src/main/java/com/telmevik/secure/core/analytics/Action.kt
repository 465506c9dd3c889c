/*
 * Defines the closed set of user actions the app can log. Each object carries a fixed name string,
 * which LoggingAnalytics prints and RemoteAnalytics sends as the action_name parameter.
 */
package com.telmevik.secure.core.analytics

/**
 * name is the value that ends up in logs and analytics events, so changing a string changes what
 * gets reported for that action.
 */
sealed class Action(val name: String) {

    sealed class Onboarding(name: String) : Action(name) {
        /**
         * Reported as "start" rather than "next".
         */
        object Next : Onboarding("start")
        object Skip : Onboarding("skip")
    }

    sealed class Password(name: String) : Action(name) {
        object Star : Action("star")
        object Copy : Action("copy")
        object OpenUrl : Action("open_url")
        object ToggleVisibility : Action("toggle_visibility")
        object ChangeSort : Action("change_sort")
    }

    sealed class Note(name: String) : Action(name) {
        object Lock : Action("lock")
        object Pin : Action("pin")
        object Theme : Action("theme")
        object ToggleLayout : Action("toggle_layout")
    }

    sealed class Common(name: String) : Action(name) {
        object New : Action("new")
        object Delete : Action("delete")
    }

    sealed class Settings(name: String) : Action(name) {
        object ToggleBiometric : Action("toggle_biometric")
        object Backup : Action("backup")
        object Restore : Action("restore")
    }
}
