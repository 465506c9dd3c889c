/*
 * Writes each analytics event to the Android debug log under a fixed tag. Actions appear by their
 * name string only.
 */
package com.telmevik.secure.core.analytics

import android.util.Log

class LoggingAnalytics : EsAnalytics {
    override fun logDestinationEvent(destination: String) {
        Log.d(TAG, "logDestinationEvent(destination=$destination)")
    }

    override fun logActionEvent(destination: String, action: Action) {
        Log.d(TAG, "logActionEvent(destination=$destination, action=${action.name})")
    }

    companion object {
        /**
         * Filter logcat on this tag to see every event that passes through this sink.
         */
        private const val TAG = "EsAnalytics"
    }
}
