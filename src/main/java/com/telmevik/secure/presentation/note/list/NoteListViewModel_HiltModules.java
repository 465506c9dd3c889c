/*
 * Makes NoteListViewModel reachable through Hilt's view-model map. BindsModule binds the injected
 * instance as a ViewModel under its fully qualified class name, and KeyModule contributes the same
 * name to the key set.
 */
package com.telmevik.secure.presentation.note.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoteListViewModel_HiltModules {
  private NoteListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.telmevik.secure.presentation.note.list.NoteListViewModel")
    public abstract ViewModel binds(NoteListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must stay identical to the StringKey above, since the two entries are paired by this
      // text.
      return "com.telmevik.secure.presentation.note.list.NoteListViewModel";
    }
  }
}
