/*
 * Describes one listed open source library by its name, license and website.
 */
package com.telmevik.secure.presentation.settings.policy

data class OpenSourceLibrary(val license: String, val name: String, val website: String)
