/*
 * Registers NoteViewModel with Hilt's view-model lookup. BindsModule puts the injected instance
 * into a ViewModel map under its fully qualified class name, and KeyModule adds that same name to
 * the key set.
 */
package com.telmevik.secure.presentation.note.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoteViewModel_HiltModules {
  private NoteViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.telmevik.secure.presentation.note.edit.NoteViewModel")
    public abstract ViewModel binds(NoteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the StringKey on BindsModule.binds, because the map entry and the
      // key-set entry are matched by it.
      return "com.telmevik.secure.presentation.note.edit.NoteViewModel";
    }
  }
}
