/*
 * Contract shared by every analytics sink: screen views and named user actions.
 */
package com.telmevik.secure.core.analytics

interface EsAnalytics {
    fun logDestinationEvent(destination: String)
    fun logActionEvent(destination: String, action: Action)
}
