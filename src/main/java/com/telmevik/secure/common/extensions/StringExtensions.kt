/*
 * String helpers for Base64 round trips, building icon, search and site URLs, limiting PIN entry
 * and masking card numbers.
 */
package com.telmevik.secure.common.extensions

import java.net.URLEncoder
import java.util.Base64

fun String.encodeToBase64(): String {
    return Base64.getEncoder().encodeToString(this.toByteArray())
}

/**
 * Malformed Base64 yields an empty string instead of throwing.
 */
fun String.decodeFromBase64(): String {
    return try {
        Base64.getDecoder().decode(this).toString(Charsets.UTF_8)
    } catch (ex: Exception) {
        ""
    }
}

fun String.createUrlForIcon(): String {
    // Spaces are removed, so "my site.com" becomes ICON_URL_PREFIX + "mysite.com" +
    // ICON_URL_SUFFIX.
    return ICON_URL_PREFIX + this.replace(" ", "") + ICON_URL_SUFFIX
}

fun String.createUrlForSearch(): String {
    return GOOGLE_SEARCH_URL + URLEncoder.encode(this, "UTF-8")
}

fun String.createUrl(): String {
    val sb = StringBuilder()
    if (!(this.contains("https://") || this.contains("http://"))) {
        sb.append("https://")
    }

    if (sb.isNotEmpty() && !this.contains("www.")) {
        sb.append("www.")
    }
    return sb.append(this).toString()
}

/**
 * Appends only while under 6 characters, so "12345" plus "6" gives "123456" and later input is
 * ignored.
 */
fun String.appendPinInput(input: String): String {
    return if (this.length < 6) this + input else this
}

/**
 * Strings shorter than 16 come back unchanged; a 16-digit number keeps its last 4 digits after 12
 * asterisks.
 */
fun String.hiddenCardNumber(): String {
    if (this.length < 16) return this
    // The first 12 digits are masked, the rest stay visible
    val visibleDigits = this.takeLast(this.length - 12)
    return "*".repeat(12) + visibleDigits
}

const val ICON_URL_PREFIX   = "https://logo.clearbit.com/"
const val ICON_URL_SUFFIX   = "?size=80"
const val GOOGLE_SEARCH_URL = "https://www.google.com/search?q="
const val FAVICON_URL       = "https://www.google.com/s2/favicons?sz=64&domain_url="
