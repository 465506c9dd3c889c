/*
 * Dagger factory that builds an AnalyticsTransport from two EsAnalytics providers, one per
 * constructor argument.
 */
package com.telmevik.secure.core.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsTransport_Factory implements Factory<AnalyticsTransport> {
  private final Provider<EsAnalytics> remoteAnalyticsProvider;

  private final Provider<EsAnalytics> loggingAnalyticsProvider;

  /**
   * Both providers have the same type, so swapping the arguments still compiles but passes the
   * wrong instance into each slot.
   */
  public AnalyticsTransport_Factory(Provider<EsAnalytics> remoteAnalyticsProvider,
      Provider<EsAnalytics> loggingAnalyticsProvider) {
    this.remoteAnalyticsProvider = remoteAnalyticsProvider;
    this.loggingAnalyticsProvider = loggingAnalyticsProvider;
  }

  @Override
  public AnalyticsTransport get() {
    // Reads the remote provider first, then the logging one. Each call constructs a new
    // AnalyticsTransport with no caching in this class.
    return newInstance(remoteAnalyticsProvider.get(), loggingAnalyticsProvider.get());
  }

  public static AnalyticsTransport_Factory create(Provider<EsAnalytics> remoteAnalyticsProvider,
      Provider<EsAnalytics> loggingAnalyticsProvider) {
    return new AnalyticsTransport_Factory(remoteAnalyticsProvider, loggingAnalyticsProvider);
  }

  /**
   * Builds the object directly from ready instances, without any providers.
   */
  public static AnalyticsTransport newInstance(EsAnalytics remoteAnalytics,
      EsAnalytics loggingAnalytics) {
    return new AnalyticsTransport(remoteAnalytics, loggingAnalytics);
  }
}
