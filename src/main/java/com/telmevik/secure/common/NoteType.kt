/*
 * Two note kinds, each carrying the lowercase string that names it.
 */
package com.telmevik.secure.common

enum class NoteType(val value: String) {
    NOTE("note"),
    LIST("list");
}
