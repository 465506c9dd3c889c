package com.telmevik.secure.presentation;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of OnboardingActivity. Its ActivityC component sets prefStore and analytics once the
 * context is available.
 */
public abstract class Hilt_OnboardingActivity extends HiltEntryPointActivity {
  Hilt_OnboardingActivity() {
    super();
  }

  @Override
  protected void injectMembers(Object component) {
    ((OnboardingActivity_GeneratedInjector) component).injectOnboardingActivity(UnsafeCasts.<OnboardingActivity>unsafeCast(this));
  }
}
