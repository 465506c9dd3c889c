package com.telmevik.secure.common.util

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmevik.secure.data.entity.PasswordEntry

/**
 * Preview-only data. The empty loginUrl and null lastUpdated let previews show a password with no
 * link and no update time.
 */
class StubPasswordProvider : PreviewParameterProvider<PasswordEntry> {
    override val values: Sequence<PasswordEntry> = sequenceOf(
        PasswordEntry(
            id = 2,
            title = "Instagram",
            username = "sample_user1",
            password = "amFtZXNANTQ1",
            loginUrl = "",
            note = "Primary account. Linked with facebook.\nTo be changed after 4 months.\nAlso linked with other meta accounts",
            lastUpdated = null,
            isStarred = true,
            bgColor = ColorStore.GREEN,
        )
    )
}
