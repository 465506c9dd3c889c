package com.telmevik.secure.data.entity

/**
 * Data class representing an editable list item with body text and checked state.
 */
data class EditableListItem(
    var body: String,
    var isChecked: Boolean
) {
    companion object {
        /**
         * Returns an empty EditableListItem instance.
         */
        fun emptyItem(): EditableListItem {
            // Returns a fresh instance on each call: both fields are mutable, so a shared instance
            // would spread edits.
            return EditableListItem(
                body = "",
                isChecked = false
            )
        }
    }
}
