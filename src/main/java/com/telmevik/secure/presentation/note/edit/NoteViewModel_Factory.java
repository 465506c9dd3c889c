/*
 * Builds NoteViewModel objects for Dagger from a SavedStateHandle and a NoteUseCase. The factory
 * keeps only the two providers, and each get() draws fresh values from both and forwards them
 * through the static newInstance. create() is the static way to wire the providers in, and
 * newInstance can be called directly with ready objects.
 */
package com.telmevik.secure.presentation.note.edit;

import androidx.lifecycle.SavedStateHandle;

import com.telmevik.secure.domain.use_case.NoteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteViewModel_Factory implements Factory<NoteViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NoteUseCase> useCaseProvider;

  public NoteViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NoteUseCase> useCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public NoteViewModel get() {
    // The providers are asked on every call rather than at construction, so this factory never
    // reuses a view model.
    return newInstance(savedStateHandleProvider.get(), useCaseProvider.get());
  }

  public static NoteViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NoteUseCase> useCaseProvider) {
    return new NoteViewModel_Factory(savedStateHandleProvider, useCaseProvider);
  }

  public static NoteViewModel newInstance(SavedStateHandle savedStateHandle, NoteUseCase useCase) {
    return new NoteViewModel(savedStateHandle, useCase);
  }
}
