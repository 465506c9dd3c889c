package com.telmevik.secure.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telmevik.secure.common.NoteType
import com.telmevik.secure.common.util.ColorStore
import java.util.Calendar
import java.util.Date

/**
 * Data class representing a Notes entry.
 */
@Entity(tableName = "notes_table")
data class NotesEntry(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var title: String,
    @ColumnInfo(name = "content")
    var body: String,
    var bgColor: String,
    var isPinned: Boolean,
    var isSecured: Boolean,
    @ColumnInfo(name = "updatedAt")
    var lastUpdated: Date?,
    var type: String,
    var listItems: List<EditableListItem>?
) {
    companion object {
        /**
         * Creates an empty note entry.
         */
        fun emptyNote(): NotesEntry {
            // Unlike CardEntry.new, lastUpdated is set to the current time at creation.
            return NotesEntry(
                id = 0,
                title = "",
                body = "",
                bgColor = ColorStore.DEFAULT,
                isPinned = false,
                isSecured = false,
                lastUpdated = Calendar.getInstance().time,
                type = NoteType.NOTE.value,
                listItems = null
            )
        }
        
        /**
         * Creates an empty list note entry.
         */
        fun emptyList(): NotesEntry {
            // Starts with one blank item, which isEmpty still treats as empty.
            return NotesEntry(
                id = 0,
                title = "",
                body = "",
                bgColor = ColorStore.DEFAULT,
                isPinned = false,
                isSecured = false,
                lastUpdated = Calendar.getInstance().time,
                type = NoteType.LIST.value,
                listItems = mutableListOf(EditableListItem.emptyItem())
            )
        }
    }
    
    /**
     * Creates a copy of this note entry with its own list of items (the items themselves are shared).
     */
    fun copyEntry(): NotesEntry {
        return NotesEntry(
            id = this.id,
            title = this.title,
            body = this.body,
            bgColor = this.bgColor,
            isPinned = this.isPinned,
            isSecured = this.isSecured,
            lastUpdated = this.lastUpdated,
            type = this.type,
            listItems = if (isNote()) null else this.listItems?.toMutableList()
        )
    }
    
    /**
     * Checks if this note entry has the same content as another entry.
     */
    fun isContentSameAs(compareNote: NotesEntry): Boolean {
        // id and lastUpdated are ignored. A type that is neither note nor list never matches, not
        // even itself.
        return this.title == compareNote.title &&
               this.bgColor == compareNote.bgColor &&
               this.isPinned == compareNote.isPinned &&
               this.isSecured == compareNote.isSecured &&
               ((this.isList() && areListItemsSame(compareNote)) || 
                (this.isNote() && this.body == compareNote.body))
    }
    
    /**
     * Helper to check if list items are the same.
     */
    private fun areListItemsSame(compareNote: NotesEntry): Boolean {
        if (this.listItems == null && compareNote.listItems == null) {
            return true
        }
        
        if (this.listItems == null || compareNote.listItems == null) {
            return false
        }
        
        // A data class toString covers body and isChecked, so order, text and checked state must
        // all match; "a" checked versus "a" unchecked differs.
        return this.listItems!!.map { it.toString() } == compareNote.listItems!!.map { it.toString() }
    }
    
    /**
     * Checks if this is a note type.
     */
    fun isNote(): Boolean {
        return this.type == NoteType.NOTE.value
    }
    
    /**
     * Checks if this is a list type.
     */
    fun isList(): Boolean {
        return this.type == NoteType.LIST.value
    }
    
    /**
     * Checks if the note is empty.
     */
    fun isEmpty(): Boolean {
        if (isNote()) {
            return this.title.isEmpty() && this.body.isEmpty()
        }
        
        // Any type other than note follows the list rules below.
        if (this.title.isNotEmpty()) {
            return false
        }
        
        // Null items or only blank bodies count as empty, unlike a note, whose isEmpty check
        // counts spaces as content.
        return this.listItems?.firstOrNull { it.body.isNotBlank() } == null
    }
}
