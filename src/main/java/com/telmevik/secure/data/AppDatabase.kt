/*
 * Room schema for the encrypted app database, covering passwords, notes and cards. Each table has
 * one DAO, and type converters map Date and list-item values to column types. The companion holds
 * the one upgrade step, which AppModule registers on the builder.
 */
package com.telmevik.secure.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telmevik.secure.data.converters.EditableItemConverter
import com.telmevik.secure.data.converters.TimestampConverter
import com.telmevik.secure.data.dao.CardEntryDao
import com.telmevik.secure.data.dao.NoteEntryDao
import com.telmevik.secure.data.dao.PasswordEntryDao
import com.telmevik.secure.data.entity.CardEntry
import com.telmevik.secure.data.entity.NotesEntry
import com.telmevik.secure.data.entity.PasswordEntry

/**
 * File name passed to the database builder, so renaming it opens a new empty database and leaves
 * the old data behind.
 */
const val DB_NAME = "secure_app_db"

/**
 * The version must equal the end version of the newest migration, so a schema change needs both a
 * bump here and a new Migration registered in AppModule; exportSchema false means no schema JSON
 * is written.
 */
@Database(
    entities = [
        PasswordEntry::class,
        NotesEntry::class,
        CardEntry::class
    ],
    version = 2,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database, letting Room store Date fields
 * as Long and list items as JSON text.
 */
@TypeConverters(TimestampConverter::class, EditableItemConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun passwordEntryDao(): PasswordEntryDao
    abstract fun noteEntryDao(): NoteEntryDao
    abstract fun cardEntryDao(): CardEntryDao

    companion object {
        /**
         * Migration 1 → 2
         *
         * Adds two columns to notes_table:
         *   - type      : TEXT NOT NULL DEFAULT 'note'
         *   - listItems : TEXT (nullable)
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // SQLite refuses to add a NOT NULL column to a table that already has rows unless the
            // column has a default, so every existing note becomes type 'note' here.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE notes_table ADD COLUMN type TEXT NOT NULL DEFAULT 'note'"
                )
                database.execSQL(
                    "ALTER TABLE notes_table ADD COLUMN listItems TEXT"
                )
            }
        }
    }
}
