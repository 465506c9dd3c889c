/*
 * Produces PinLockViewModel instances for Dagger from a single PrefStore provider. get() resolves
 * the provider on each call and passes the result to newInstance, while create() only wraps the
 * provider.
 */
package com.telmevik.secure.presentation.pinlock;

import com.telmevik.secure.common.PrefStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinLockViewModel_Factory implements Factory<PinLockViewModel> {
  private final Provider<PrefStore> prefStoreProvider;

  public PinLockViewModel_Factory(Provider<PrefStore> prefStoreProvider) {
    this.prefStoreProvider = prefStoreProvider;
  }

  @Override
  public PinLockViewModel get() {
    // Because the store is fetched anew on each call, this factory never holds or reuses a view
    // model.
    return newInstance(prefStoreProvider.get());
  }

  public static PinLockViewModel_Factory create(Provider<PrefStore> prefStoreProvider) {
    return new PinLockViewModel_Factory(prefStoreProvider);
  }

  public static PinLockViewModel newInstance(PrefStore prefStore) {
    return new PinLockViewModel(prefStore);
  }
}
