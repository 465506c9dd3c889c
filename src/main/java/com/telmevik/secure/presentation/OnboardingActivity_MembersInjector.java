/*
 * Sets two fields on an OnboardingActivity, its PrefStore and its EsAnalytics, each drawn from its
 * own provider held since construction. injectMembers calls the two static setters in a fixed
 * order, preference store first, and either setter can also be called on its own.
 */
package com.telmevik.secure.presentation;

import com.telmevik.secure.common.PrefStore;
import com.telmevik.secure.core.analytics.EsAnalytics;
import com.telmevik.secure.core.di.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<PrefStore> prefStoreProvider;

  private final Provider<EsAnalytics> analyticsProvider;

  /**
   * Both providers are kept unresolved, so each injection draws values at the time it runs.
   */
  public OnboardingActivity_MembersInjector(Provider<PrefStore> prefStoreProvider,
      Provider<EsAnalytics> analyticsProvider) {
    this.prefStoreProvider = prefStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OnboardingActivity> create(Provider<PrefStore> prefStoreProvider,
      Provider<EsAnalytics> analyticsProvider) {
    return new OnboardingActivity_MembersInjector(prefStoreProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The pref store is set before analytics, and if this provider throws, analytics is left
    // unset.
    injectPrefStore(instance, prefStoreProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPrefStore(OnboardingActivity instance, PrefStore prefStore) {
    instance.prefStore = prefStore;
  }

  @Analytics
  public static void injectAnalytics(OnboardingActivity instance, EsAnalytics analytics) {
    instance.analytics = analytics;
  }
}
