/*
 * Qualifier that selects the EsAnalytics binding which AppModule builds from the FirebaseAnalytics
 * instance.
 */
package com.telmevik.secure.core.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class AnalyticsRemote
