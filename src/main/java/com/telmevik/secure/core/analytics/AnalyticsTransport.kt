/*
 * Fans every analytics call out to two injected sinks, the remote one first and then the logging
 * one. The DI qualifiers pick which EsAnalytics implementation fills each slot.
 */
package com.telmevik.secure.core.analytics

import com.telmevik.secure.core.di.AnalyticsLogging
import com.telmevik.secure.core.di.AnalyticsRemote
import javax.inject.Inject

class AnalyticsTransport @Inject constructor(
    @AnalyticsRemote remoteAnalytics: EsAnalytics,
    @AnalyticsLogging loggingAnalytics: EsAnalytics,
) : EsAnalytics {

    /**
     * The order of the add calls sets the order in which the sinks receive each event.
     */
    private val transports = mutableListOf<EsAnalytics>()

    init {
        transports.add(remoteAnalytics)
        transports.add(loggingAnalytics)
    }

    override fun logDestinationEvent(destination: String) {
        transports.forEach { it.logDestinationEvent(destination) }
    }

    override fun logActionEvent(destination: String, action: Action) {
        transports.forEach { it.logActionEvent(destination, action) }
    }
}
