/*
 * Declares one method through which an OnboardingActivity instance receives its injected fields.
 */
package com.telmevik.secure.presentation;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
