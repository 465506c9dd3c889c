/*
 * Hooks PasswordViewModel into Hilt's view-model lookup. BindsModule maps the injected instance,
 * typed as ViewModel, under its fully qualified class name, and KeyModule adds that name to the
 * key set so Hilt knows the key exists.
 */
package com.telmevik.secure.presentation.password.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordViewModel_HiltModules {
  private PasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.telmevik.secure.presentation.password.edit.PasswordViewModel")
    public abstract ViewModel binds(PasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must match the StringKey on BindsModule.binds character for character, or the key set
      // and the map disagree.
      return "com.telmevik.secure.presentation.password.edit.PasswordViewModel";
    }
  }
}
