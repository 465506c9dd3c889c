package com.telmevik.secure.data

/**
 * This is the database file name. Renaming it opens a fresh empty database and leaves the old
 * encrypted file unused.
 */
const val DB_NAME = "secure_app_db"
