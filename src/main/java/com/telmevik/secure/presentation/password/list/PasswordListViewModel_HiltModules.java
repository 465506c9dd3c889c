/*
 * Publishes PasswordListViewModel to Hilt's view-model lookup. BindsModule places the injected
 * instance into the ViewModel map keyed by its fully qualified class name, and KeyModule
 * contributes that same name to the key set.
 */
package com.telmevik.secure.presentation.password.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordListViewModel_HiltModules {
  private PasswordListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key text must stay equal to the string returned by KeyModule.provide, because both
     * entries are paired by that name.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.telmevik.secure.presentation.password.list.PasswordListViewModel")
    public abstract ViewModel binds(PasswordListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telmevik.secure.presentation.password.list.PasswordListViewModel";
    }
  }
}
