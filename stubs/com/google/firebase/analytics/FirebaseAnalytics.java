/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), Google's remote
 * analytics service, which cannot be reached or configured here. Instead of sending events it
 * writes each one with its parameters to the log under the tag "FirebaseAnalytics", so a run
 * shows what would have been sent. Only the members the app calls are here.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";

  private static volatile FirebaseAnalytics instance;

  private FirebaseAnalytics() {
  }

  /**
   * One shared instance per process, as with the real service.
   */
  public static FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      synchronized (FirebaseAnalytics.class) {
        if (instance == null) {
          instance = new FirebaseAnalytics();
        }
      }
    }
    return instance;
  }

  /**
   * Logs "name {key=value, ...}", parameters sorted by key.
   */
  public void logEvent(String name, Bundle params) {
    StringBuilder text = new StringBuilder(name).append(" {");
    if (params != null) {
      String separator = "";
      for (String key : new TreeSet<>(params.keySet())) {
        text.append(separator).append(key).append('=').append(params.get(key));
        separator = ", ";
      }
    }
    Log.i(TAG, text.append('}').toString());
  }

  public static final class Event {
    public static final String SCREEN_VIEW = "screen_view";

    private Event() {
    }
  }

  public static final class Param {
    public static final String SCREEN_NAME = "screen_name";

    private Param() {
    }
  }
}
