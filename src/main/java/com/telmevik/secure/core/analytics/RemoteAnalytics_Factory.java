/*
 * Dagger factory that builds a RemoteAnalytics from a provided FirebaseAnalytics instance.
 */
package com.telmevik.secure.core.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteAnalytics_Factory implements Factory<RemoteAnalytics> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public RemoteAnalytics_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public RemoteAnalytics get() {
    // Reads the provider on every call and wraps the result in a new RemoteAnalytics. Whether the
    // FirebaseAnalytics is shared depends on how its provider is bound.
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static RemoteAnalytics_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new RemoteAnalytics_Factory(firebaseAnalyticsProvider);
  }

  public static RemoteAnalytics newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new RemoteAnalytics(firebaseAnalytics);
  }
}
