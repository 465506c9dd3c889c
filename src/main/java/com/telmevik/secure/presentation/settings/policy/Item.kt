/*
 * Holds one titled section whose body is a list of text entries.
 */
package com.telmevik.secure.presentation.settings.policy

data class Item(
    val title: String,
    val pointers: List<String>,
)
