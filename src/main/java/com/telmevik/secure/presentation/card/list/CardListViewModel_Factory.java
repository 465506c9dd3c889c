/*
 * Produces CardListViewModel instances: get() resolves a CardUseCase from the stored provider and
 * passes it to newInstance, which calls the constructor, so every call yields a new view model.
 * create wraps a provider into a factory.
 */
package com.telmevik.secure.presentation.card.list;

import com.telmevik.secure.domain.use_case.CardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListViewModel_Factory implements Factory<CardListViewModel> {
  private final Provider<CardUseCase> useCaseProvider;

  public CardListViewModel_Factory(Provider<CardUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CardListViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static CardListViewModel_Factory create(Provider<CardUseCase> useCaseProvider) {
    return new CardListViewModel_Factory(useCaseProvider);
  }

  public static CardListViewModel newInstance(CardUseCase useCase) {
    return new CardListViewModel(useCase);
  }
}
