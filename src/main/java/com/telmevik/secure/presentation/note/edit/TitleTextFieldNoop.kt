package com.telmevik.secure.presentation.note.edit

/**
 * An empty callback.
 *
 */
internal val TitleTextFieldNoop: () -> Unit = {}
