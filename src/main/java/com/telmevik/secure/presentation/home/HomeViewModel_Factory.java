/*
 * Builds HomeViewModel instances from three use cases: password, note and card. The factory keeps
 * one provider per use case, and get() resolves all three and passes them to newInstance, which
 * calls the constructor and so returns a new view model on every call. create wraps the providers
 * without resolving anything.
 */
package com.telmevik.secure.presentation.home;

import com.telmevik.secure.domain.use_case.CardUseCase;
import com.telmevik.secure.domain.use_case.NoteUseCase;
import com.telmevik.secure.domain.use_case.PasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<PasswordUseCase> passwordUseCaseProvider;

  private final Provider<NoteUseCase> noteUseCaseProvider;

  private final Provider<CardUseCase> cardUseCaseProvider;

  public HomeViewModel_Factory(Provider<PasswordUseCase> passwordUseCaseProvider,
      Provider<NoteUseCase> noteUseCaseProvider, Provider<CardUseCase> cardUseCaseProvider) {
    this.passwordUseCaseProvider = passwordUseCaseProvider;
    this.noteUseCaseProvider = noteUseCaseProvider;
    this.cardUseCaseProvider = cardUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Arguments resolve in constructor order: password, note, then card. If any provider throws,
    // no view model is built and the later providers are not asked.
    return newInstance(passwordUseCaseProvider.get(), noteUseCaseProvider.get(), cardUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<PasswordUseCase> passwordUseCaseProvider,
      Provider<NoteUseCase> noteUseCaseProvider, Provider<CardUseCase> cardUseCaseProvider) {
    return new HomeViewModel_Factory(passwordUseCaseProvider, noteUseCaseProvider, cardUseCaseProvider);
  }

  public static HomeViewModel newInstance(PasswordUseCase passwordUseCase,
      NoteUseCase noteUseCase, CardUseCase cardUseCase) {
    return new HomeViewModel(passwordUseCase, noteUseCase, cardUseCase);
  }
}
