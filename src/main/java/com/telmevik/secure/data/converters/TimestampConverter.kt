/*
 * Room converters storing Date as epoch milliseconds in a Long, passing null through unchanged.
 */
package com.telmevik.secure.data.converters

import androidx.room.TypeConverter
import java.util.Date

class TimestampConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
