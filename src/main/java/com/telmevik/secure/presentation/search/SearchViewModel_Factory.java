/*
 * Builds SearchViewModel instances for Dagger from four Providers, one per constructor dependency.
 * get() resolves every provider and hands the values to newInstance(), which calls the
 * constructor. create() only wraps the given providers in a new factory. Dependencies are resolved
 * in the order password, note, card, saved state.
 */
package com.telmevik.secure.presentation.search;

import androidx.lifecycle.SavedStateHandle;

import com.telmevik.secure.domain.use_case.CardUseCase;
import com.telmevik.secure.domain.use_case.NoteUseCase;
import com.telmevik.secure.domain.use_case.PasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<PasswordUseCase> passwordUseCaseProvider;

  private final Provider<NoteUseCase> noteUseCaseProvider;

  private final Provider<CardUseCase> cardUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchViewModel_Factory(Provider<PasswordUseCase> passwordUseCaseProvider,
      Provider<NoteUseCase> noteUseCaseProvider, Provider<CardUseCase> cardUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.passwordUseCaseProvider = passwordUseCaseProvider;
    this.noteUseCaseProvider = noteUseCaseProvider;
    this.cardUseCaseProvider = cardUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call asks every provider again and builds a new SearchViewModel. Whether the use cases
    // are shared between view models depends on the providers' scope, not on this factory.
    return newInstance(passwordUseCaseProvider.get(), noteUseCaseProvider.get(), cardUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<PasswordUseCase> passwordUseCaseProvider,
      Provider<NoteUseCase> noteUseCaseProvider, Provider<CardUseCase> cardUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchViewModel_Factory(passwordUseCaseProvider, noteUseCaseProvider, cardUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the view model without providers.
   * The argument order must match the SearchViewModel constructor.
   */
  public static SearchViewModel newInstance(PasswordUseCase passwordUseCase,
      NoteUseCase noteUseCase, CardUseCase cardUseCase, SavedStateHandle savedStateHandle) {
    return new SearchViewModel(passwordUseCase, noteUseCase, cardUseCase, savedStateHandle);
  }
}
