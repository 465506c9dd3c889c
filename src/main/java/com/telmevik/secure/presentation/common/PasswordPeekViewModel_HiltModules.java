/*
 * Registers PasswordPeekViewModel for Hilt's view model lookup, keyed by its fully qualified class
 * name. BindsModule puts the instance into the ViewModel map under that key, and KeyModule adds
 * the same key to the key set; the string appears twice, so a rename or package move must change
 * both.
 */
package com.telmevik.secure.presentation.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordPeekViewModel_HiltModules {
  private PasswordPeekViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.telmevik.secure.presentation.common.PasswordPeekViewModel")
    public abstract ViewModel binds(PasswordPeekViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telmevik.secure.presentation.common.PasswordPeekViewModel";
    }
  }
}
