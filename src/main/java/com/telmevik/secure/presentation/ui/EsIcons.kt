/*
 * Gathers the icon drawables into one object, each wrapped in an EsIcon, so callers write
 * EsIcons.name instead of raw R.drawable ids. Being a Kotlin object, it builds each EsIcon once,
 * on first access, and then shares it.
 */
package com.telmevik.secure.presentation.ui

import com.telmevik.secure.R

object EsIcons {

    /**
     * visibility and visibilityOff are separate drawables, one for each state.
     */
    val visibility = EsIcon(R.drawable.es_visibility)
    val visibilityOff = EsIcon(R.drawable.es_visibility_off)
    /**
     * arrowBack and keyboardBackspace are different drawable resources, so changing one leaves the
     * other alone.
     */
    val arrowBack = EsIcon(R.drawable.es_arrow_back)

    /**
     * EsIcon is a data class, so two entries built from the same resource id would compare equal.
     */
    val contentCopy = EsIcon(R.drawable.es_content_copy)
    val delete = EsIcon(R.drawable.es_delete)
    val navigateNext = EsIcon(R.drawable.es_navigate_next)

    val description = EsIcon(R.drawable.es_description)
    val language = EsIcon(R.drawable.es_language)
    val openInBrowser = EsIcon(R.drawable.es_open_in_browser)
    val password = EsIcon(R.drawable.es_password)
    val person = EsIcon(R.drawable.es_person)
    val star = EsIcon(R.drawable.es_star)

    val settings = EsIcon(R.drawable.es_settings)
    val sort = EsIcon(R.drawable.es_sort)

    val creditCard = EsIcon(R.drawable.es_credit_card)
    val listAlt = EsIcon(R.drawable.es_list_alt)
    val note = EsIcon(R.drawable.es_note)

    val search = EsIcon(R.drawable.es_search)
    val lock = EsIcon(R.drawable.es_lock)

    /**
     * pushPin and pushPinFilled are separate drawables, one for each pin state, not one icon
     * tinted two ways.
     */
    val pushPin = EsIcon(R.drawable.es_push_pin)
    val pushPinFilled = EsIcon(R.drawable.es_push_pin_filled)
    val add = EsIcon(R.drawable.es_add)
    val close = EsIcon(R.drawable.es_close)
    val done = EsIcon(R.drawable.es_done)

    val expandMore = EsIcon(R.drawable.es_expand_more)

    val palette = EsIcon(R.drawable.es_palette)
    /**
     * gridView and viewStream are separate drawables, not one icon rotated or tinted.
     */
    val gridView = EsIcon(R.drawable.es_grid_view)
    val viewStream = EsIcon(R.drawable.es_view_stream)

    /**
     * cancel and close, like done and checkCircle, are distinct drawables that can look different.
     */
    val cancel = EsIcon(R.drawable.es_cancel)
    val checkCircle = EsIcon(R.drawable.es_check_circle)

    val fingerprint = EsIcon(R.drawable.es_fingerprint)

    val keyboardBackspace = EsIcon(R.drawable.es_keyboard_backspace)
    val restorePage = EsIcon(R.drawable.es_restore_page)
    val save = EsIcon(R.drawable.es_save)

    val security = EsIcon(R.drawable.es_security)
}
