/*
 * Creates PasswordViewModel instances for Dagger from a SavedStateHandle and a PasswordUseCase.
 * The factory holds only the two providers, and each call to get() pulls fresh values from both
 * and passes them through newInstance, so every call yields a new view model. create() is the
 * static way to build the factory itself.
 */
package com.telmevik.secure.presentation.password.edit;

import androidx.lifecycle.SavedStateHandle;

import com.telmevik.secure.domain.use_case.PasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordViewModel_Factory implements Factory<PasswordViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PasswordUseCase> passwordUseCaseProvider;

  public PasswordViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PasswordUseCase> passwordUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.passwordUseCaseProvider = passwordUseCaseProvider;
  }

  @Override
  public PasswordViewModel get() {
    return newInstance(savedStateHandleProvider.get(), passwordUseCaseProvider.get());
  }

  public static PasswordViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PasswordUseCase> passwordUseCaseProvider) {
    return new PasswordViewModel_Factory(savedStateHandleProvider, passwordUseCaseProvider);
  }

  public static PasswordViewModel newInstance(SavedStateHandle savedStateHandle,
      PasswordUseCase passwordUseCase) {
    // The parameters reach the constructor unchanged and in the same order, with the saved state
    // first and the use case second.
    return new PasswordViewModel(savedStateHandle, passwordUseCase);
  }
}
