/*
 * Route argument keys for card, password and note ids and note type.
 */
package com.telmevik.secure.presentation.common

/**
 * Navigation constants
 */
object NavConstants {
    const val CARD_ID = "cid"
    const val PASSWORD_ID = "pid"
    const val NOTE_ID = "nid"
    const val NOTE_TYPE = "n_type"
}
