/*
 * Supplies one list-type NotesEntry to Compose previews that take a PreviewParameterProvider of
 * NotesEntry.
 */
package com.telmevik.secure.common.util

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmevik.secure.common.NoteType
import com.telmevik.secure.data.entity.EditableListItem
import com.telmevik.secure.data.entity.NotesEntry

class StubListProvider: PreviewParameterProvider<NotesEntry> {
    /**
     * The note has a long title, an empty body and five list items. Two of them, including the
     * longest text, are created with true, so a preview shows both states of EditableListItem and
     * how long item text is laid out.
     */
    override val values: Sequence<NotesEntry>
        get() = sequenceOf(
            NotesEntry(
                id = 2,
                title = "Duis eget lectus ut turpis feugiat faucibus. Cras ut ornare ante, venenatis cursus arcu. ",
                body = "",
                bgColor = ColorStore.PURPLE,
                isPinned = false,
                isSecured = false,
                lastUpdated = null,
                type = NoteType.LIST.value,
                listItems = listOf(
                    EditableListItem("Peas", false),
                    EditableListItem("Onions", false),
                    EditableListItem("Carrots", false),
                    EditableListItem("Cucumber and tomato salad with extra sauce and mayo", true),
                    EditableListItem("Lemon", true)
                )
            )
        )
}
