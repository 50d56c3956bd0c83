package app.ui.mood;

import java.util.List;

import mood.MoodItem;

/**
 * Screen which display a list of moods.
 */
public interface MoodsScreen {

    /**
     * Called with the full list each time; it replaces what is shown.
     */
    void showMoods(List<MoodItem> moods);

}
