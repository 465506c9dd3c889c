/*
 * Declares one method through which a HomeActivity instance receives its injected fields.
 */
package com.telmevik.secure.presentation;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
