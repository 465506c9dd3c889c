/*
 * Fills the analytics field of a HomeActivity after it is constructed: injectMembers pulls one
 * EsAnalytics from the stored provider and hands it to the static setter, which callers can also
 * use directly.
 */
package com.telmevik.secure.presentation;

import com.telmevik.secure.core.analytics.EsAnalytics;
import com.telmevik.secure.core.di.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<EsAnalytics> analyticsProvider;

  public HomeActivity_MembersInjector(Provider<EsAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<EsAnalytics> analyticsProvider) {
    return new HomeActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each injection asks the provider anew, and whether the same EsAnalytics comes back is up to
    // that provider.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @Analytics
  public static void injectAnalytics(HomeActivity instance, EsAnalytics analytics) {
    instance.analytics = analytics;
  }
}
