/*
 * Supplies one sample note for Compose previews through PreviewParameterProvider. It is a pinned,
 * unsecured note with a lime background and a very long title and body, so previews show how long
 * text lays out.
 */
package com.telmevik.secure.common.util

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmevik.secure.common.NoteType
import com.telmevik.secure.data.entity.NotesEntry

/**
 * A preview that takes this provider as a parameter is rendered once per value in the sequence,
 * which here means once.
 */
class StubNoteProvider : PreviewParameterProvider<NotesEntry> {
    /**
     * The three unnamed arguments after isSecured fill the constructor's following parameters in
     * declaration order, so reordering those parameters silently changes what they mean here.
     */
    override val values: Sequence<NotesEntry> = sequenceOf(
        NotesEntry(
            id = 2,
            title = "Duis eget lectus ut turpis feugiat faucibus. Cras ut ornare ante, venenatis cursus arcu. ",
            body = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Morbi at vestibulum neque. Duis eget lectus ut turpis feugiat faucibus. Cras ut ornare ante, venenatis cursus arcu. Nam tristique dignissim efficitur. Duis hendrerit non lectus a tincidunt. Nulla tempor, leo laoreet ultricies dictum, elit eros bibendum eros, vitae dapibus odio magna venenatis quam. Phasellus lectus ex, ullamcorper in elit eu, dictum aliquet urna. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Morbi at vestibulum neque. Duis eget lectus ut turpis feugiat faucibus. Cras ut ornare ante, venenatis cursus arcu. Nam tristique dignissim efficitur. Duis hendrerit non lectus a tincidunt. Nulla tempor, leo laoreet ultricies dictum, elit eros bibendum eros, vitae dapibus odio magna venenatis quam. Phasellus lectus ex, ullamcorper in elit eu, dictum aliquet urna. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Morbi at vestibulum neque. Duis eget lectus ut turpis feugiat faucibus. Cras ut ornare ante, venenatis cursus arcu. Nam tristique dignissim efficitur. Duis hendrerit non lectus a tincidunt. Nulla tempor, leo laoreet ultricies dictum, elit eros bibendum eros, vitae dapibus odio magna venenatis quam. Phasellus lectus ex, ullamcorper in elit eu, dictum aliquet urna. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Morbi at vestibulum neque. Duis eget lectus ut turpis feugiat faucibus. Cras ut ornare ante, venenatis cursus arcu. Nam tristique dignissim efficitur. Duis hendrerit non lectus a tincidunt. Nulla tempor, leo laoreet ultricies dictum, elit eros bibendum eros, vitae dapibus odio magna venenatis quam. Phasellus lectus ex, ullamcorper in elit eu, dictum aliquet urna. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Morbi at vestibulum neque. Duis eget lectus ut turpis feugiat faucibus. Cras ut ornare ante, venenatis cursus arcu. Nam tristique dignissim efficitur. Duis hendrerit non lectus a tincidunt. Nulla tempor, leo laoreet ultricies dictum, elit eros bibendum eros, vitae dapibus odio magna venenatis quam. Phasellus lectus ex, ullamcorper in elit eu, dictum aliquet urna.",
            bgColor = ColorStore.LIME,
            isPinned = true,
            isSecured = false,
            null,
            NoteType.NOTE.value,
            null,
        )
    )
}
