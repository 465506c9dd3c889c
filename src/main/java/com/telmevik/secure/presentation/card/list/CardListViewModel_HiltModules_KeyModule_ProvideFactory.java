package com.telmevik.secure.presentation.card.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key string. create() always returns one shared instance.
 */
public final class CardListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CardListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(CardListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the shared instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final CardListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
