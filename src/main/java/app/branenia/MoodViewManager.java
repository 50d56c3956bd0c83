/*
 * Contract for the selected mood, the labels derived from it and change listeners.
 */
package app.branenia;

import mood.Mood;

import java.util.List;

public interface MoodViewManager {
    List<String> getMoodLabels();

    Mood getSelectedMood();

    void setSelectedMood(Mood mood);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    public interface Listener {
        void onChanged();
    }
}
