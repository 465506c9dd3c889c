/*
 * Formats note timestamps with shared US-locale formatters: a full month-day-time form, and a
 * short form that shows the time or the date depending on age.
 */
package com.telmevik.secure.common.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

const val NOTE_DATE_FORMAT    = "MMM dd, h:mm a"

val noteDateFormat                        = SimpleDateFormat(NOTE_DATE_FORMAT, Locale.US)
private val timeElapsedDateFormat         = SimpleDateFormat("MMM dd", Locale.US)
private val timeElapsedDurationFormat     = SimpleDateFormat("h:mm a", Locale.US)

/**
 * Null yields an empty string.
 */
fun Date?.noteTimestampLong(): String {
    return this?.let {
        noteDateFormat.format(it)
    } ?: ""
}

fun Date?.noteTimestampShort(): String {
    if (this == null) {
        return ""
    }
    val timeElapsed = System.currentTimeMillis() - this.time

    // Dates less than 24 hours old show only the time; older ones show month and day. A future
    // date gives a negative difference and so shows the time.
    return if (timeElapsed < TimeUnit.DAYS.toMillis(1)) {
        timeElapsedDurationFormat.format(this)
    } else {
        timeElapsedDateFormat.format(this)
    }
}
