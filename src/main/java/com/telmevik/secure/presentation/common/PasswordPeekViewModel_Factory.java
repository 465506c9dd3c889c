/*
 * Supplies PasswordPeekViewModel instances: get() takes a PasswordUseCase from the stored provider
 * and hands it to newInstance, which runs the constructor, so each get() returns a distinct view
 * model. create only wraps the provider, and newInstance serves callers that already hold a use
 * case.
 */
package com.telmevik.secure.presentation.common;

import com.telmevik.secure.domain.use_case.PasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordPeekViewModel_Factory implements Factory<PasswordPeekViewModel> {
  private final Provider<PasswordUseCase> useCaseProvider;

  public PasswordPeekViewModel_Factory(Provider<PasswordUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PasswordPeekViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static PasswordPeekViewModel_Factory create(Provider<PasswordUseCase> useCaseProvider) {
    return new PasswordPeekViewModel_Factory(useCaseProvider);
  }

  public static PasswordPeekViewModel newInstance(PasswordUseCase useCase) {
    return new PasswordPeekViewModel(useCase);
  }
}
