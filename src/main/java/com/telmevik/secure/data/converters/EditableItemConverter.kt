/*
 * Room converters that store EditableListItem lists as JSON text in one column, using the shared
 * GSON instance from CommonUtils.
 */
package com.telmevik.secure.data.converters

import android.util.Log
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.telmevik.secure.common.util.CommonUtils
import com.telmevik.secure.data.entity.EditableListItem

/**
 * Converts a list of EditableListItem to and from a JSON string.
 * Errors are logged and yield null.
 */

class EditableItemConverter {

    @TypeConverter
    fun listToString(list: List<EditableListItem>?): String? {
        return try {
            // Gson writes a null list as the JSON text null, which stringToList reads back as
            // null, so nullness survives the round trip.
            CommonUtils.GSON.toJson(list)
        } catch (e: Exception) {
            Log.e("EditableItemConverter", "error in listToString for $list, error=${e}")
            null
        }
    }

    @TypeConverter
    fun stringToList(string: String?): List<EditableListItem>? {
        return try {
            // The anonymous TypeToken subclass keeps the generic element type past erasure, so
            // Gson builds EditableListItem objects instead of untyped maps.
            val type = object : TypeToken<ArrayList<EditableListItem>>() {}.type
            CommonUtils.GSON.fromJson(string, type)
        } catch (e: Exception) {
            Log.e("EditableItemConverter", "error in stringToList for $string, error=${e}")
            null
        }
    }
}
