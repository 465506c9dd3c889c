/*
 * Registers PinLockViewModel with Hilt's view-model lookup. BindsModule maps the injected
 * instance, as a ViewModel, under its fully qualified class name, and KeyModule puts the same name
 * into the key set.
 */
package com.telmevik.secure.presentation.pinlock;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PinLockViewModel_HiltModules {
  private PinLockViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.telmevik.secure.presentation.pinlock.PinLockViewModel")
    public abstract ViewModel binds(PinLockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey on BindsModule.binds exactly, because the map entry and the
      // key-set entry are matched by this string.
      return "com.telmevik.secure.presentation.pinlock.PinLockViewModel";
    }
  }
}
