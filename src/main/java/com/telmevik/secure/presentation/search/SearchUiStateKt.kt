@file:JvmName("SearchUiStateKt")

package com.telmevik.secure.presentation.search

/**
 * Key for the query in SavedStateHandle, so it survives process recreation.
 */
const val KEY_SEARCH_QUERY = "search_query"
