/*
 * Stand-in for the logEvent builder of firebase-analytics-ktx, which is not served: it gathers
 * the parameters that the block sets into a Bundle and hands them to the FirebaseAnalytics
 * stand-in beside it. Only the members the app calls are here.
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
