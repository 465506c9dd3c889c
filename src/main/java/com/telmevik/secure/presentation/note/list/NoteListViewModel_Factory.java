/*
 * Supplies NoteListViewModel objects to Dagger by pairing a NoteUseCase with a PrefStore. get()
 * asks each stored provider for its value at call time and hands both to newInstance. create()
 * only wraps the two providers.
 */
package com.telmevik.secure.presentation.note.list;

import com.telmevik.secure.common.PrefStore;
import com.telmevik.secure.domain.use_case.NoteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteListViewModel_Factory implements Factory<NoteListViewModel> {
  private final Provider<NoteUseCase> noteUseCaseProvider;

  private final Provider<PrefStore> prefStoreProvider;

  public NoteListViewModel_Factory(Provider<NoteUseCase> noteUseCaseProvider,
      Provider<PrefStore> prefStoreProvider) {
    this.noteUseCaseProvider = noteUseCaseProvider;
    this.prefStoreProvider = prefStoreProvider;
  }

  @Override
  public NoteListViewModel get() {
    // The argument order must match the NoteListViewModel constructor: the use case first, then
    // the preference store.
    return newInstance(noteUseCaseProvider.get(), prefStoreProvider.get());
  }

  public static NoteListViewModel_Factory create(Provider<NoteUseCase> noteUseCaseProvider,
      Provider<PrefStore> prefStoreProvider) {
    return new NoteListViewModel_Factory(noteUseCaseProvider, prefStoreProvider);
  }

  public static NoteListViewModel newInstance(NoteUseCase noteUseCase, PrefStore prefStore) {
    return new NoteListViewModel(noteUseCase, prefStore);
  }
}
