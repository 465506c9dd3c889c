/*
 * Supplies PasswordListViewModel objects to Dagger by combining a PasswordUseCase with a
 * PrefStore. Only providers are stored, and get() resolves each one at call time before handing
 * both to newInstance. create() builds the factory from the two providers, and newInstance also
 * serves callers that already hold the objects.
 */
package com.telmevik.secure.presentation.password.list;

import com.telmevik.secure.common.PrefStore;
import com.telmevik.secure.domain.use_case.PasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordListViewModel_Factory implements Factory<PasswordListViewModel> {
  private final Provider<PasswordUseCase> passwordUseCaseProvider;

  private final Provider<PrefStore> prefStoreProvider;

  public PasswordListViewModel_Factory(Provider<PasswordUseCase> passwordUseCaseProvider,
      Provider<PrefStore> prefStoreProvider) {
    this.passwordUseCaseProvider = passwordUseCaseProvider;
    this.prefStoreProvider = prefStoreProvider;
  }

  @Override
  public PasswordListViewModel get() {
    // The values are fetched on each call and passed in constructor order, with the use case
    // before the store.
    return newInstance(passwordUseCaseProvider.get(), prefStoreProvider.get());
  }

  public static PasswordListViewModel_Factory create(
      Provider<PasswordUseCase> passwordUseCaseProvider, Provider<PrefStore> prefStoreProvider) {
    return new PasswordListViewModel_Factory(passwordUseCaseProvider, prefStoreProvider);
  }

  public static PasswordListViewModel newInstance(PasswordUseCase passwordUseCase,
      PrefStore prefStore) {
    return new PasswordListViewModel(passwordUseCase, prefStore);
  }
}
