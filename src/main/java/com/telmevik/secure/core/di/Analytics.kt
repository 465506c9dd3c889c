/*
 * Qualifier that selects the EsAnalytics binding which AppModule builds as the combined
 * AnalyticsTransport.
 */
package com.telmevik.secure.core.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Analytics
