/*
 * Privacy policy content: an introduction text followed by a list of items.
 */
package com.telmevik.secure.presentation.settings.policy

data class PrivacyPolicy(
    val introduction: String,
    val items: List<Item>
)
