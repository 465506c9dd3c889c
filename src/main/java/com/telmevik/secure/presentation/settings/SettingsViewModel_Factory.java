/*
 * Supplies SettingsViewModel instances to Dagger from two Providers: a PrefStore and a
 * PersistentDataManager. get() resolves both and passes them to newInstance(), which calls the
 * constructor. create() only wraps supplied providers.
 */
package com.telmevik.secure.presentation.settings;

import com.telmevik.secure.common.PrefStore;
import com.telmevik.secure.common.util.PersistentDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<PrefStore> prefStoreProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  public SettingsViewModel_Factory(Provider<PrefStore> prefStoreProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    this.prefStoreProvider = prefStoreProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are queried on every call, so each call returns a new SettingsViewModel.
    // Arguments go prefStore first, matching newInstance and the constructor.
    return newInstance(prefStoreProvider.get(), persistentDataManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<PrefStore> prefStoreProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    return new SettingsViewModel_Factory(prefStoreProvider, persistentDataManagerProvider);
  }

  public static SettingsViewModel newInstance(PrefStore prefStore,
      PersistentDataManager persistentDataManager) {
    return new SettingsViewModel(prefStore, persistentDataManager);
  }
}
