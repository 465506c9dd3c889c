/*
 * Gson-mapped open source notice, with header text, a library list and footer text.
 */
package com.telmevik.secure.presentation.settings.policy

import com.google.gson.annotations.SerializedName

data class OpenSourceInfo(
    val header: String,
    @SerializedName("open_source_libraries")
    val openSourceLibs: List<OpenSourceLibrary>,
    val footer: String
)
