/*
 * Registers CardViewModel with Hilt's view model lookup under its fully qualified class name.
 * BindsModule adds the instance to a map of ViewModel keyed by that string, and KeyModule adds the
 * same string to a key set; the two strings are identical, so renaming or moving the class means
 * changing both.
 */
package com.telmevik.secure.presentation.card.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardViewModel_HiltModules {
  private CardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.telmevik.secure.presentation.card.edit.CardViewModel")
    public abstract ViewModel binds(CardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telmevik.secure.presentation.card.edit.CardViewModel";
    }
  }
}
