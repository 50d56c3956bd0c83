/*
 * Presenter contract for the mood card: lifecycle, save action and which mood to show.
 */
package app.mood.select;

import androidx.annotation.NonNull;

import mood.MoodItem;

public interface MoodPresenter {
    void onStart();
    void onStop();

    void onSave();

    void setMood(@NonNull final MoodItem mainActivityMood);
}
