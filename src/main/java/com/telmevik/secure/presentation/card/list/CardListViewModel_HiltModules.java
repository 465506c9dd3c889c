/*
 * Makes CardListViewModel available to Hilt's view model lookup. BindsModule maps a string key,
 * the class's fully qualified name, to the instance as a ViewModel, while KeyModule contributes
 * the same string to the key set; both literals must be updated together if the class is renamed
 * or moved.
 */
package com.telmevik.secure.presentation.card.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardListViewModel_HiltModules {
  private CardListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.telmevik.secure.presentation.card.list.CardListViewModel")
    public abstract ViewModel binds(CardListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telmevik.secure.presentation.card.list.CardListViewModel";
    }
  }
}
