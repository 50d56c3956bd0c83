/*
 * Lifecycle with empty callbacks, which MoodView uses instead of its presenter in edit mode.
 */
package com.zalnelia.android.apps.music.mood_view;

import app.branenia.BraneNiaLifecycle;

public final class EditModeMoodAction implements BraneNiaLifecycle {

  EditModeMoodAction() {}

  @Override
  public void onAttached() {
    /* No-op */
  }

  @Override
  public void onDetached() {
    /* No-op */
  }
}
