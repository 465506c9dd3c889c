package com.telmevik.secure.presentation.pinlock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinLockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PinLockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws instead of returning null if KeyModule.provide() ever yields null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PinLockViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily holds the single instance shared by every create() call.
   */
  private static final class InstanceHolder {
    private static final PinLockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinLockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
