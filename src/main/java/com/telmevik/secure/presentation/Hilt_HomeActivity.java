package com.telmevik.secure.presentation;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of HomeActivity. Its ActivityC component sets analytics once the context is available.
 */
public abstract class Hilt_HomeActivity extends HiltEntryPointActivity {
  Hilt_HomeActivity() {
    super();
  }

  @Override
  protected void injectMembers(Object component) {
    ((HomeActivity_GeneratedInjector) component).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(this));
  }
}
