/*
 * Interface whose one void method takes a MainApplication, which Dagger treats as a
 * members-injection request.
 */
package com.telmevik.secure;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
