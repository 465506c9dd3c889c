package com.telmevik.secure.presentation.ui

import com.telmevik.secure.R

/**
 * Each icon is built once, when EsIcons is first accessed, and the same instance is shared by
 * every caller.
 */
object EsIcons {

    /**
     * Visibility and VisibilityOff are separate drawables, one for each state.
     */
    val Visibility = EsIcon(R.drawable.es_visibility)
    val VisibilityOff = EsIcon(R.drawable.es_visibility_off)
    val ArrowBack = EsIcon(R.drawable.es_arrow_back)

    val ContentCopy = EsIcon(R.drawable.es_content_copy)
    val Delete = EsIcon(R.drawable.es_delete)
    val NavigateNext = EsIcon(R.drawable.es_navigate_next)

    val Description = EsIcon(R.drawable.es_description)
    val Language = EsIcon(R.drawable.es_language)
    val OpenInBrowser = EsIcon(R.drawable.es_open_in_browser)
    val Password = EsIcon(R.drawable.es_password)
    val Person = EsIcon(R.drawable.es_person)
    val Star = EsIcon(R.drawable.es_star)

    val Settings = EsIcon(R.drawable.es_settings)
    val Sort = EsIcon(R.drawable.es_sort)

    val CreditCard = EsIcon(R.drawable.es_credit_card)
    val ListAlt = EsIcon(R.drawable.es_list_alt)
    val Note = EsIcon(R.drawable.es_note)

    val Search = EsIcon(R.drawable.es_search)
    val Lock = EsIcon(R.drawable.es_lock)

    /**
     * PushPin and PushPinFilled are separate drawables, one for each pin state, not one icon
     * tinted two ways.
     */
    val PushPin = EsIcon(R.drawable.es_push_pin)
    val PushPinFilled = EsIcon(R.drawable.es_push_pin_filled)
    val Add = EsIcon(R.drawable.es_add)
    val Close = EsIcon(R.drawable.es_close)
    val Done = EsIcon(R.drawable.es_done)

    val ExpandMore = EsIcon(R.drawable.es_expand_more)

    val Palette = EsIcon(R.drawable.es_palette)
    val GridView = EsIcon(R.drawable.es_grid_view)
    val ViewStream = EsIcon(R.drawable.es_view_stream)

    val Cancel = EsIcon(R.drawable.es_cancel)
    val CheckCircle = EsIcon(R.drawable.es_check_circle)

    val Fingerprint = EsIcon(R.drawable.es_fingerprint)

    val KeyboardBackspace = EsIcon(R.drawable.es_keyboard_backspace)
    val RestorePage = EsIcon(R.drawable.es_restore_page)
    val Save = EsIcon(R.drawable.es_save)

    val Security = EsIcon(R.drawable.es_security)
}
