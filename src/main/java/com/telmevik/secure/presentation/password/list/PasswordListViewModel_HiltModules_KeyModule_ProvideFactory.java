package com.telmevik.secure.presentation.password.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PasswordListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if KeyModule.provide() yields null, so null never enters the key set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PasswordListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily holds the one shared instance create() returns.
   */
  private static final class InstanceHolder {
    private static final PasswordListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
