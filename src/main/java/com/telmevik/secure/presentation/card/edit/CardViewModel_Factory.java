/*
 * Builds CardViewModel instances: get() resolves a CardUseCase and a SavedStateHandle from the
 * stored providers and passes them to newInstance, which calls the constructor. create wraps the
 * providers into a factory, while newInstance lets a caller that already holds both values skip
 * the providers.
 */
package com.telmevik.secure.presentation.card.edit;

import androidx.lifecycle.SavedStateHandle;

import com.telmevik.secure.domain.use_case.CardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardViewModel_Factory implements Factory<CardViewModel> {
  private final Provider<CardUseCase> useCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CardViewModel_Factory(Provider<CardUseCase> useCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.useCaseProvider = useCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CardViewModel get() {
    // The use case is resolved before the saved-state handle, matching the constructor's argument
    // order, and each get() yields a new view model.
    return newInstance(useCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static CardViewModel_Factory create(Provider<CardUseCase> useCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CardViewModel_Factory(useCaseProvider, savedStateHandleProvider);
  }

  public static CardViewModel newInstance(CardUseCase useCase, SavedStateHandle savedStateHandle) {
    return new CardViewModel(useCase, savedStateHandle);
  }
}
